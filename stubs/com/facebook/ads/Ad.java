// Stand-in for Facebook Audience Network's Ad type (4.x API shape), which is not served: what the
// listeners are handed back.
package com.facebook.ads;

public interface Ad {
}

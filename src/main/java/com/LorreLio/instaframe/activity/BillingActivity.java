/*
 * Empty activity that adds nothing to NoActionBarActivity.
 */
package com.LorreLio.instaframe.activity;

public class BillingActivity extends com.LorreLio.instaframe.utils.NoActionBarActivity {

}

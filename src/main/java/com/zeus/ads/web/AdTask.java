/*
 * Base for a unit of work whose subclasses supply execute().
 */
package com.zeus.ads.web;

public abstract class AdTask{

    protected abstract void execute();
}

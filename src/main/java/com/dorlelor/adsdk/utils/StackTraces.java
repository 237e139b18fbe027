package com.dorlelor.adsdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces {
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

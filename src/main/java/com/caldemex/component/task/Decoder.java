package com.caldemex.component.task;

/** A unit of work run on a TaskExecutor worker; what it returns is the result's holder. */
public interface Decoder {
    Object decode(DecodeControl control);
}

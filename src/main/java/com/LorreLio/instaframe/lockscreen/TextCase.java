/*
 * Text case options carrying the integer codes of the stvTextCase attribute. A map built once from
 * values() turns a code back into its constant and gives null for codes other than 0, 1 and 2.
 */
package com.LorreLio.instaframe.lockscreen;

import java.util.HashMap;
import java.util.Map;

public enum TextCase {
    NONE(0),
    UPPERCASE(1),
    LOWERCASE(2);

    private static Map valueMap = new HashMap<>();

    static {
        for (TextCase textCase : TextCase.values()) {
            valueMap.put(textCase.value, textCase);
        }
    }

    final int value;

    TextCase(int value) {
        this.value = value;
    }

    static TextCase findByValue(int value) {
        return (TextCase) valueMap.get(value);
    }
}

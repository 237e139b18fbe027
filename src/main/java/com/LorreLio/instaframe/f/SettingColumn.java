package com.LorreLio.instaframe.f;

/**
 * The columns in the settings table.
 */
public enum SettingColumn {
        /**
         * Keep this first: it becomes the key, and loadAll reads columns by ordinal.
         */
        ID,
        CONTENTS,
        RESERVED1,
}

package com.caldemex.component.task;

/** Order in which queued work is taken: every HIGH task before any NORMAL one. */
public enum TaskPriority {
    HIGH,
    NORMAL
}

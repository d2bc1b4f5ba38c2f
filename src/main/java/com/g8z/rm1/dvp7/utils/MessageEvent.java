package com.g8z.rm1.dvp7.utils;

/**
 * EventBus payload carrying a code (1: the baby photos changed and must be reloaded).
 */
public class MessageEvent {

    private final int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}

package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's message body: what a message carries.
 */
public abstract class MessageBody {
}

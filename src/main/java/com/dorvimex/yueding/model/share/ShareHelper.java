package com.dorvimex.yueding.model.share;

/**
 * The share facade under the name some screens use; see ShareManager.
 */
public class ShareHelper extends ShareManager {
}

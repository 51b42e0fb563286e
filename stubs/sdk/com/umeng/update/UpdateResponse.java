package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's check result: details of a newer version (none is ever found).
 */
public class UpdateResponse {
}

/*
 * Adds no fields, for replies where only what BaseResponse declares is read.
 */
package com.dorvimex.yueding.bean;

public class EmptyResponse extends BaseResponse {
}

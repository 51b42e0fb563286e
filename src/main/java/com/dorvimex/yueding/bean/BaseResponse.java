package com.dorvimex.yueding.bean;

/**
 * define base response
 */

public abstract class BaseResponse {
}

package com.dorvimex.yueding.loader;

/**
 * Same contract as JsonPostRequest.RequestDelegate, under the name the request classes import.
 */
public interface RequestDelegate<T> extends JsonPostRequest.RequestDelegate<T> {
}

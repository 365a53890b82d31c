package com.torrizo.app.loansdklib.mode;

/**
 * Adds no fields or behaviour; parses and exposes exactly what BaseResponse does.
 */
public class SimpleResponse extends BaseResponse {

}

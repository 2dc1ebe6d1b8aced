/*
 * Holder for a public string code and integer level, with no serialization annotations.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class CodeLevelParams {
    public String code;
    public int level;
}

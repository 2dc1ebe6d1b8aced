/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.vallalor.cloudmeeting.base.api.model;

public class EmptyModel {

}

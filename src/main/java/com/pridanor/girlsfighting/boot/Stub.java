/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.pridanor.girlsfighting.boot;

public final class Stub {

}

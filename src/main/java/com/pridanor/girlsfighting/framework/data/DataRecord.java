package com.pridanor.girlsfighting.framework.data;

/**
 * Base of the game's data records; it holds nothing itself.
 */
public class DataRecord {
}

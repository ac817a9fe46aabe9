/*
 * Record holding a 300-byte array and a 10-short array, both allocated new for each instance.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.framework.data.DataRecord;

public final class DataBuffer extends DataRecord
{
    byte[] bytes;
    short[] shorts;
    
    public DataBuffer() {
        this.bytes = new byte[300];
        this.shorts = new short[10];
    }
}

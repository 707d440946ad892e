/*
 * Wraps a single Lert value, which the constructor sets and the setter can replace.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.XML;

public class Result {

    private Lert lert;

    public Result(Lert lert) {
        this.lert = lert;
    }

    public Lert getLert() {
        return lert;
    }

    public void setLert(Lert lert) {
        this.lert = lert;
    }

}

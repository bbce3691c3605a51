package model;

import java.io.Serializable;

/**
 * One brand row of the motor-vehicle tax search.
 */
public class SearchMotorTaxItem implements Serializable {
    public String cmarcanome;
}

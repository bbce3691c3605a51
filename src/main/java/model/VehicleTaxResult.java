package model;

import java.io.Serializable;

/**
 * One vehicle model found by the motor-vehicle tax search: brand and model names, reference
 * and approval numbers, power, price and tax amounts, the tax period and the remarks in Chinese
 * and Portuguese. Passed to the detail screen as JSON.
 */
public class VehicleTaxResult implements Serializable {
    public String cmarcanome;
    public String cmodelnome;
    public String cref;
    public String eco;
    public String finalImposto;
    public String homo;
    public String maxpower;
    public String periodDate;
    public String reduction;
    public String remarkChn;
    public String remarkPor;
    public boolean show_photo;
    public String yimposto;
    public String ypreco;
}

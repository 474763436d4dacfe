package com.cyvolor.distributionsystem.bean;

/**
 * One row of the dispatch board table. The table binds column j to the field "param" + j, so the
 * nine cells are the public fields param0..param8 in column order.
 */
public class OutVehicleKanBanBean2 {
    public String param0;
    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
    public String param6;
    public String param7;
    public String param8;

    public OutVehicleKanBanBean2() {
    }

    public OutVehicleKanBanBean2(String param0, String param1, String param2, String param3, String param4,
                                 String param5, String param6, String param7, String param8) {
        this.param0 = param0;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
        this.param7 = param7;
        this.param8 = param8;
    }
}

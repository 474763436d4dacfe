/*
 * Holds one row of nine text values as public String fields, each with a matching getter and
 * setter, so callers can read or write a value either directly or through its accessor. A row is
 * filled either all at once by the nine-argument constructor or field by field after the empty
 * constructor. No value is checked, trimmed or converted, so a null passed in stays null.
 */
package com.cyvolor.distributionsystem.bean;

public class OutVehicleKanBanBean {

    public String daty;
    public String yongche;
    public String dingcheren;
    public String yudingchexing;
    public String yongcheshijian;
    public String jihuazuoyeliang;
    public String shijipaiche;
    public String gendanren;
    public String beizhu;

    /**
     * Declaring the other constructor removes Java's implicit default one, so this explicit empty
     * constructor keeps creation by reflection followed by setters possible; it leaves every field
     * null.
     */
    public OutVehicleKanBanBean(){

    }

    /**
     * All nine parameters are Strings in field declaration order, so swapping two arguments still
     * compiles but stores each value in the wrong field.
     */
    public OutVehicleKanBanBean(String daty,String yongche,String dingcheren,String yudingchexing,String yongcheshijian,
                                String jihuazuoyeliang,String shijipaiche,String gendanren,String beizhu){
        this.daty = daty;
        this.yongche = yongche;
        this.dingcheren = dingcheren;
        this.yudingchexing = yudingchexing;
        this.yongcheshijian = yongcheshijian;
        this.jihuazuoyeliang = jihuazuoyeliang;
        this.shijipaiche = shijipaiche;
        this.gendanren = gendanren;
        this.beizhu = beizhu;
    }

    /**
     * Because the fields are public, any logic added to a getter or setter here is bypassed by
     * code that touches the field directly.
     */
    public String getDaty() {
        return daty;
    }

    public void setDaty(String daty) {
        this.daty = daty;
    }

    public String getYongche() {
        return yongche;
    }

    public void setYongche(String yongche) {
        this.yongche = yongche;
    }

    public String getDingcheren() {
        return dingcheren;
    }

    public void setDingcheren(String dingcheren) {
        this.dingcheren = dingcheren;
    }

    public String getYudingchexing() {
        return yudingchexing;
    }

    public void setYudingchexing(String yudingchexing) {
        this.yudingchexing = yudingchexing;
    }

    public String getYongcheshijian() {
        return yongcheshijian;
    }

    public void setYongcheshijian(String yongcheshijian) {
        this.yongcheshijian = yongcheshijian;
    }

    public String getJihuazuoyeliang() {
        return jihuazuoyeliang;
    }

    public void setJihuazuoyeliang(String jihuazuoyeliang) {
        this.jihuazuoyeliang = jihuazuoyeliang;
    }

    public String getShijipaiche() {
        return shijipaiche;
    }

    public void setShijipaiche(String shijipaiche) {
        this.shijipaiche = shijipaiche;
    }

    public String getGendanren() {
        return gendanren;
    }

    public void setGendanren(String gendanren) {
        this.gendanren = gendanren;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
}

package app.timing;

/**
 * Each value starts null and stays null until set; getters return null rather than a default.
 */
public class NullableValues {
    private Float f;
    private Long l;
    private Integer i;

    public Float getFloatValue() {
        return f;
    }
    public Long getLongValue() {
        return l;
    }
    public Integer getIntValue() {
        return i;
    }
    public void setFloatValue(Float f) {
        this.f = f;
    }
    public void setLongValue(Long l) {
        this.l = l;
    }
    public void setIntValue(Integer i) {
        this.i = i;
    }
}

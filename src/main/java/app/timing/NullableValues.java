/*
 * Holds three optional boxed numbers with plain accessors; each field stays null until set, so
 * callers must null-check before unboxing to avoid a NullPointerException.
 */
package app.timing;

public class NullableValues {
    private Float floatValue;
    private Long longValue;
    private Integer intValue;

    public Float getFloatValue() {
        return floatValue;
    }
    public Long getLongValue() {
        return longValue;
    }
    public Integer getIntValue() {
        return intValue;
    }
    public void setFloatValue(Float floatValue) {
        this.floatValue = floatValue;
    }
    public void setLongValue(Long longValue) {
        this.longValue = longValue;
    }
    public void setIntValue(Integer intValue) {
        this.intValue = intValue;
    }
}

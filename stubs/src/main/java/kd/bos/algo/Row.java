/* Stand-in for the host platform's query row: values by column name in any case. */
package kd.bos.algo;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.TreeMap;

public class Row extends TreeMap<String, Object> {

    public Row() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public Long getLong(String field) {
        Object value = get(field);
        return value == null ? null : ((Number) value).longValue();
    }

    public String getString(String field) {
        return Objects.toString(get(field), null);
    }

    public BigDecimal getBigDecimal(String field) {
        return (BigDecimal) get(field);
    }
}

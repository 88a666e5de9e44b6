/* Stand-in for the host platform's query result. */
package kd.bos.algo;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DataSet implements AutoCloseable {

    private final String[] fieldNames;
    private final Iterator<Row> rows;

    public DataSet(String[] fieldNames, List<Row> rows) {
        this.fieldNames = fieldNames;
        this.rows = rows.iterator();
    }

    public boolean hasNext() {
        return rows.hasNext();
    }

    public Row next() {
        return rows.next();
    }

    @Override
    public void close() {
    }

    public RowMeta getRowMeta() {
        return () -> Arrays.stream(fieldNames).map(name -> (Field) () -> name).toArray(Field[]::new);
    }

    public interface RowMeta {
        Field[] getFields();
    }

    public interface Field {
        String getName();
    }
}

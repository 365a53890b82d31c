package com.taldavex.myapplication.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldavex.myapplication.models.Province;

import java.util.ArrayList;
import java.util.List;

/** Reads table PROVINCE (greenDAO style): queryBuilder().where(Properties.x.eq(v)).list(). */
public class ProvinceDao {

    /** The columns a query can filter on. */
    public static class Properties {
        public static final Property level = new Property("LEVEL");
        public static final Property parentId = new Property("PARENT_ID");
    }

    public static class Property {
        final String column;

        Property(String column) {
            this.column = column;
        }

        public Condition eq(Object value) {
            return new Condition(column + " = ?", String.valueOf(value));
        }
    }

    public static class Condition {
        final String sql;
        final String arg;

        Condition(String sql, String arg) {
            this.sql = sql;
            this.arg = arg;
        }
    }

    public class QueryBuilder {
        private final List<Condition> conditions = new ArrayList<>();

        public QueryBuilder where(Condition condition) {
            conditions.add(condition);
            return this;
        }

        public List<Province> list() {
            StringBuilder where = new StringBuilder();
            String[] args = new String[conditions.size()];
            for (int i = 0; i < args.length; i++) {
                where.append(i == 0 ? "" : " AND ").append(conditions.get(i).sql);
                args[i] = conditions.get(i).arg;
            }
            List<Province> found = new ArrayList<>();
            try (Cursor c = db.query("PROVINCE", new String[]{"CODE", "NAME"}, args.length == 0 ? null : where.toString(),
                    args, null, null, "rowid")) {
                while (c.moveToNext()) {
                    found.add(new Province(c.getString(0), c.getString(1)));
                }
            }
            return found;
        }
    }

    private final SQLiteDatabase db;

    public ProvinceDao(SQLiteDatabase db) {
        this.db = db;
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }
}

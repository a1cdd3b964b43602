// Stand-in for the backend server's database: one SQLite file (sqlite-jdbc) holding the merchant data on the
// app's own schema asset plus the server's own tables. Every value goes in as a ? bind argument.
package com.pelvabex.pos.server;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Db {

	public interface Work {
		void run() throws Exception;
	}

	private final File file;
	private final Connection conn;

	public Db(File file) throws SQLException {
		this.file = file;
		// the driver itself, not DriverManager: a test in another Robolectric sandbox loads its own copy of the driver
		this.conn = new org.sqlite.JDBC().connect("jdbc:sqlite:" + file.getAbsolutePath(), new java.util.Properties());
	}

	public File getFile() {
		return file;
	}

	/** All rows, each a map of column label to value (Long, Double, String, byte[] or null), in column order. */
	public synchronized List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnLabel(i), rs.getObject(i));
				}
				list.add(row);
			}
			return list;
		}
	}

	/** The first row, or null when there is none. */
	public synchronized Map<String, Object> row(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> list = rows(sql, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The first column of the first row, or null when there is no row. */
	public synchronized Object value(String sql, Object... args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** Runs an INSERT/UPDATE/DELETE/DDL statement; returns the number of rows changed. */
	public synchronized int update(String sql, Object... args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args)) {
			return st.executeUpdate();
		}
	}

	/** Runs an INSERT; returns the rowid of the new row. */
	public synchronized long insert(String sql, Object... args) throws SQLException {
		update(sql, args);
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT last_insert_rowid()")) {
			rs.next();
			return rs.getLong(1);
		}
	}

	/** Runs the work as one transaction: all of its statements are kept, or none when it throws. */
	public synchronized void transaction(Work work) throws Exception {
		conn.setAutoCommit(false);
		try {
			work.run();
			conn.commit();
		} catch (Exception e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(true);
		}
	}

	/** Runs an SQL script (statements ended by ";", comments allowed) as one transaction. */
	public synchronized void script(String text) throws SQLException {
		try (Statement st = conn.createStatement()) {
			conn.setAutoCommit(false);
			st.executeUpdate(text);
			conn.commit();
		} catch (SQLException e) {
			conn.rollback();
			throw e;
		} finally {
			conn.setAutoCommit(true);
		}
	}

	public synchronized void close() throws SQLException {
		conn.close();
	}

	private PreparedStatement prepare(String sql, Object... args) throws SQLException {
		PreparedStatement st = conn.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			st.setObject(i + 1, args[i]);
		}
		return st;
	}
}

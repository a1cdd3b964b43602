// Stand-in for the backend server: the /api/user endpoints. So far the industry list a merchant picks from
// (S_Industry of the app's schema, seeded with plain industry names on a new database).
package com.pelvabex.pos.server;

class UserRoutes {

	private static final String[] INDUSTRIES = { "服装鞋包", "食品饮料", "便利超市", "母婴用品", "美妆日化", "数码家电",
			"五金建材", "餐饮", "其他" };

	private UserRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();
		if (((Number) db.value("SELECT count(*) FROM S_Industry")).intValue() == 0) {
			for (int i = 0; i < INDUSTRIES.length; i++) {
				db.update("INSERT INTO S_Industry (Industry_ID, Industry_Name, Industry_Description, Industry_Status, Create_DT,"
						+ " Modify_DT) VALUES (?, ?, ?, ?, ?, ?)", i + 1, INDUSTRIES[i], INDUSTRIES[i], 1, StandInServer.now(),
						StandInServer.now());
			}
		}

		// GET -> IndustryGetResult{Data: List<S_Industry>}, the valid industries (status 1)
		server.route("/api/user/getindustry", r -> db.rows("SELECT Industry_ID, Industry_Name, Industry_Description, Industry_Status"
				+ " FROM S_Industry WHERE Industry_Status = 1 ORDER BY Industry_ID"));
	}
}

/*
 * Tests the role screens reached from the "More" grid and how a role's module permissions shape a
 * staff member's home grid. setUp starts the server, logs in a new merchant and opens
 * RoleManagerActivity with the very intent the "More" tap produced. createRole adds a role and
 * returns the refreshed list, where the new role sits at position 2 after the two system roles.
 * Later steps open PermissionActivity, then RoleUpdateActivity, and read S_Role, S_RoleModule and
 * StaffRole through db. One test borrows StaffJobTest.createStaff to create a staff member in the
 * new role and logs in as that member.
 */
package com.pelvabex.pos.admin;

import static com.pelvabex.pos.admin.AdminTests.confirm;
import static com.pelvabex.pos.admin.AdminTests.logIn;
import static com.pelvabex.pos.admin.AdminTests.next;
import static com.pelvabex.pos.admin.AdminTests.returnTo;
import static com.pelvabex.pos.admin.AdminTests.rowText;
import static com.pelvabex.pos.admin.AdminTests.rows;
import static com.pelvabex.pos.admin.AdminTests.tapInRow;
import static com.pelvabex.pos.admin.AdminTests.tapMore;
import static com.pelvabex.pos.admin.AdminTests.topRight;
import static com.pelvabex.pos.admin.AdminTests.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.PermissionActivity;
import com.pelvabex.pos.ui.activity.RoleCreateActivity;
import com.pelvabex.pos.ui.activity.RoleManagerActivity;
import com.pelvabex.pos.ui.activity.RoleUpdateActivity;
import com.pelvabex.pos.ui.activity.StaffManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** "More" → roles: create, set permissions (which decide a staff member's home grid), rename, delete, refusals. */
@RunWith(RobolectricTestRunner.class)
public class RoleJobTest {

	/**
	 * Server database used to confirm what each screen saved.
	 */
	private Db db;
	/**
	 * Kept so returnTo can bring the role list back after a child screen finishes.
	 */
	private ActivityController<RoleManagerActivity> controller;
	private RoleManagerActivity roles;

	@Before
	public void setUp() throws Exception {
		db = StandInServer.start().db();
		JobTestSupport.loginAsNewMerchant("boss");
		// tapMore returns the activity that handled the tap. Its next started intent must target
		// the role manager, and building from that same intent keeps any extras it carries.
		Intent intent = shadowOf(tapMore(Module_Code.Role)).getNextStartedActivity();
		assertEquals(RoleManagerActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(RoleManagerActivity.class, intent).setup();
		roles = controller.get();
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * A new merchant starts with two roles, so the list is awaited at 2 rows before and 3 after.
	 * The returned list holds the new role at position 2.
	 */
	private ListView createRole(String name) {
		rows(roles, R.id.lv_role_info, 2);
		topRight(roles);
		RoleCreateActivity create = next(roles, RoleCreateActivity.class);
		((TextView) create.findViewById(R.id.myet_role_name)).setText(name);
		create.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("role created", create::isFinishing);
		returnTo(controller, create);
		return rows(roles, R.id.lv_role_info, 3);
	}

	@Test
	public void theRolesPermissionsDecideTheStaffMembersHomeGrid() throws Exception {
		ListView list = createRole("收银员");
		assertEquals("收银员", rowText(list, 2, R.id.myEdit));
		list.performItemClick(null, 2, 2);
		PermissionActivity permissions = next(roles, PermissionActivity.class);
		// The permission list has one row per S_Module row, so its expected length is read from
		// the database rather than fixed.
		ListView modules = rows(permissions, R.id.lv_permissions, moduleCount());
		long granted = 0;
		// Only the modules named 销售 and 更多 are clicked, and granted counts them. The saved-row
		// check below therefore follows however many rows match.
		for (int i = 0; i < modules.getAdapter().getCount(); i++) {
			String name = rowText(modules, i, R.id.txt_permission);
			if (name.equals("销售") || name.equals("更多")) {
				View row = modules.getAdapter().getView(i, null, modules);
				modules.performItemClick(row, i, i);
				granted++;
			}
		}
		permissions.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("permissions saved", permissions::isFinishing);
		// The number of S_RoleModule rows with status 1 for this role must equal the number of
		// clicked modules.
		assertEquals(granted, ((Number) db.value("SELECT count(*) FROM S_RoleModule AS rm INNER JOIN S_Role AS r ON r.Role_ID = rm.Role_ID"
				+ " WHERE r.Role_Name = ? AND rm.RoleModule_Status = 1", "收银员")).longValue());

		// A fresh staff screen is built, since this test has no staff controller of its own.
		ActivityController<StaffManagerActivity> staff = Robolectric.buildActivity(StaffManagerActivity.class).setup();
		String loginName = StaffJobTest.createStaff(staff, "收银员");
		Object staffId = db.value("SELECT Staff_ID FROM Staff WHERE Staff_LoginName = ?", loginName);
		// The role binding is written after the staff list shows, so it is polled. The checked
		// exception from db.value is wrapped because the lambda cannot throw it.
		JobTestSupport.waitUntil("role bound", () -> {
			try {
				return db.value("SELECT StaffRole_ID FROM StaffRole WHERE Staff_ID = ?", staffId) != null;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// 654321 is the password createStaff typed for the new member.
		assertTrue(logIn(loginName, "654321"));
		// the home tab's module grid of the staff member's main screen
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the module requests finish so the grid is complete before it is read.
		JobTestSupport.waitForRequests();
		GridView tiles = (GridView) main.findViewById(R.id.business_gridview);
		List<String> grid = new ArrayList<String>();
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			grid.add(((Module) tiles.getAdapter().getItem(i)).getModule_Code().name());
		}
		// The MoreFunction tile is dropped before comparing, so the assertion pins Sale as the
		// only other tile.
		grid.remove("MoreFunction");
		assertEquals("[Sale]", grid.toString());
	}

	/**
	 * Counts every S_Module row, including any not shown.
	 */
	private int moduleCount() throws Exception {
		return ((Number) db.value("SELECT count(*) FROM S_Module")).intValue();
	}

	@Test
	public void renameAndDeleteARole() throws Exception {
		ListView list = createRole("收银员");
		list.performItemClick(null, 2, 2);
		// From the permission screen, the top-right button leads on to the rename screen.
		PermissionActivity permissions = next(roles, PermissionActivity.class);
		rows(permissions, R.id.lv_permissions, moduleCount());
		topRight(permissions);
		RoleUpdateActivity update = next(permissions, RoleUpdateActivity.class);
		((TextView) update.findViewById(R.id.myet_role_name)).setText("收银主管");
		update.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("role renamed", update::isFinishing);
		// Saving a rename starts a new role manager from the update screen instead of returning to
		// the first one, so the list is read from that new instance.
		RoleManagerActivity again = next(update, RoleManagerActivity.class);
		list = rows(again, R.id.lv_role_info, 3);
		assertEquals("收银主管", rowText(list, 2, R.id.myEdit));

		// Deleting goes through the row's swipe delete button and a confirm dialog tagged
		// "delete".
		tapInRow(list, 2, R.id.role_swipe_item_relDelete);
		confirm(again, "delete");
		rows(again, R.id.lv_role_info, 2);
		// The list drops back to 2 rows, but the role row stays in S_Role with Role_Status 3.
		assertEquals(3, ((Number) db.value("SELECT Role_Status FROM S_Role WHERE Role_Name = ?", "收银主管")).intValue());
	}

	@Test
	public void theSystemRolesStayAndANameIsNeeded() throws Exception {
		// Position 0 is a system role, and deleting it must be refused with a toast.
		ListView list = rows(roles, R.id.lv_role_info, 2);
		tapInRow(list, 0, R.id.role_swipe_item_relDelete);
		confirm(roles, "delete");
		waitToast("老板角色和员工角色无法删除...");

		// Built directly without an intent. Saving with an empty name must be refused.
		RoleCreateActivity create = Robolectric.buildActivity(RoleCreateActivity.class).setup().get();
		create.findViewById(R.id.activity_stock_linSave).performClick();
		waitToast("角色名不能为空...");
		// Still 2 roles, so neither the refused delete nor the refused create changed S_Role.
		assertEquals(2L, ((Number) db.value("SELECT count(*) FROM S_Role")).longValue());
	}

	@Test
	public void renamingADisabledRoleKeepsItDisabled() throws Exception {
		rows(roles, R.id.lv_role_info, 2);
		topRight(roles);
		RoleCreateActivity create = next(roles, RoleCreateActivity.class);
		((TextView) create.findViewById(R.id.myet_role_name)).setText("收银员");
		// Clicking the status box at creation unchecks it. The update screen must then show the
		// box unchecked.
		create.findViewById(R.id.cb_role_status).performClick();
		create.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("role created", create::isFinishing);
		returnTo(controller, create);
		rows(roles, R.id.lv_role_info, 3).performItemClick(null, 2, 2);
		PermissionActivity permissions = next(roles, PermissionActivity.class);
		rows(permissions, R.id.lv_permissions, moduleCount());
		topRight(permissions);
		RoleUpdateActivity update = next(permissions, RoleUpdateActivity.class);
		assertFalse(((CheckBox) update.findViewById(R.id.cb_role_status)).isChecked());
		((TextView) update.findViewById(R.id.myet_role_name)).setText("收银主管");
		update.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("role renamed", update::isFinishing);
		// After the rename, the role's Role_Status is expected to be 2.
		assertEquals(2, ((Number) db.value("SELECT Role_Status FROM S_Role WHERE Role_Name = ?", "收银主管")).intValue());
	}
}

/*
 * Tests the staff screens reached from the "More" grid. These cover listing, creating a member
 * with a role and a store, editing, deleting, and the refusals along the way. setUp starts the
 * server, logs in a new merchant whose own account is the only staff row, and opens
 * StaffManagerActivity with the intent the "More" tap produced. createStaff is static so
 * RoleJobTest can reuse it. It fills StaffCreateActivity, picks a role in RoleSelectActivity and a
 * store in StoreSelectActivity, passing each result back with deliver, and returns the generated
 * login name. Bindings and staff fields are then read from StaffRole, StoreStaff and Staff through
 * db, and logIn checks whether the account is accepted.
 */
package com.pelvabex.pos.admin;

import static com.pelvabex.pos.admin.AdminTests.confirm;
import static com.pelvabex.pos.admin.AdminTests.deliver;
import static com.pelvabex.pos.admin.AdminTests.logIn;
import static com.pelvabex.pos.admin.AdminTests.next;
import static com.pelvabex.pos.admin.AdminTests.rowText;
import static com.pelvabex.pos.admin.AdminTests.returnTo;
import static com.pelvabex.pos.admin.AdminTests.rows;
import static com.pelvabex.pos.admin.AdminTests.setText;
import static com.pelvabex.pos.admin.AdminTests.tapInRow;
import static com.pelvabex.pos.admin.AdminTests.tapMore;
import static com.pelvabex.pos.admin.AdminTests.topRight;
import static com.pelvabex.pos.admin.AdminTests.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Module_Code;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.MoreFunctionActivity;
import com.pelvabex.pos.ui.activity.RegistActivity;
import com.pelvabex.pos.ui.activity.RoleSelectActivity;
import com.pelvabex.pos.ui.activity.StaffCreateActivity;
import com.pelvabex.pos.ui.activity.StaffManagerActivity;
import com.pelvabex.pos.ui.activity.StaffUpdateActivity;
import com.pelvabex.pos.ui.activity.StoreSelectActivity;
import com.pelvabex.pos.ui.activity.merchant.MerchantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** "More" → staff: list, create with a role and a store (and that staff member logs in), edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobTest {

	/**
	 * Server database used to read staff rows and their role and store bindings.
	 */
	private Db db;
	/**
	 * Kept so returnTo can bring the staff list back after a create or update screen finishes.
	 */
	private ActivityController<StaffManagerActivity> controller;
	private StaffManagerActivity staff;

	@Before
	public void setUp() throws Exception {
		db = StandInServer.start().db();
		JobTestSupport.loginAsNewMerchant("boss");
		// Same entry path as the role tests: the intent the "More" tap started is reused to build
		// the screen.
		Intent intent = shadowOf(tapMore(Module_Code.Staff)).getNextStartedActivity();
		assertEquals(StaffManagerActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(StaffManagerActivity.class, intent).setup();
		staff = controller.get();
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** Creates 小王 with the role 员工 and the central store through the screens; returns the login name. */
	static String createStaff(ActivityController<StaffManagerActivity> controller, String roleName) {
		// The list starts with 1 row, the merchant's own account. The member is named 小王, and the
		// role comes from roleName.
		StaffManagerActivity staff = controller.get();
		rows(staff, R.id.lv_staff_info, 1);
		topRight(staff);
		StaffCreateActivity create = next(staff, StaffCreateActivity.class);
		TextView loginName = (TextView) create.findViewById(R.id.staff_loginName).findViewById(R.id.myet_content);
		// The login name is filled in by the screen itself. The test waits for it and returns it
		// at the end.
		JobTestSupport.waitUntil("login name", () -> loginName.getText().length() > 0);
		setText(create, R.id.staff_pwd, "654321");
		setText(create, R.id.staff_name, "小王");

		create.findViewById(R.id.staff_role).performClick();
		RoleSelectActivity roles = next(create, RoleSelectActivity.class);
		ListView roleList = (ListView) roles.findViewById(R.id.lv_role_info);
		// Waits for at least the two system roles. Every row whose name matches roleName is
		// clicked, with no early exit.
		JobTestSupport.waitUntil("roles", () -> roleList.getAdapter() != null && roleList.getAdapter().getCount() >= 2);
		for (int i = 0; i < roleList.getAdapter().getCount(); i++) {
			if (roleName.equals(rowText(roleList, i, R.id.tv_rolename))) {
				roleList.performItemClick(null, i, i);
			}
		}
		// Hands the picker's result back to the create screen, which then shows the chosen role.
		deliver(create, roles);
		assertEquals(roleName, ((TextView) create.findViewById(R.id.tv_staff_role)).getText().toString());

		create.findViewById(R.id.staff_store).performClick();
		StoreSelectActivity stores = next(create, StoreSelectActivity.class);
		// The new merchant has a single store, which is picked and confirmed with the top-right
		// button.
		rows(stores, R.id.lv_store_info, 1).performItemClick(null, 0, 0);
		topRight(stores);
		deliver(create, stores);
		// The shown store text carries a trailing space, while the stored store name does not.
		assertEquals("boss的店 ", ((TextView) create.findViewById(R.id.tv_staff_store)).getText().toString());

		create.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("staff created", create::isFinishing);
		returnTo(controller, create);
		ListView list = rows(staff, R.id.lv_staff_info, 2);
		// The list reloads asynchronously, so the new member's name at position 1 is awaited
		// before returning.
		JobTestSupport.waitUntil("list reloaded", () -> "小王".equals(rowText(list, 1, R.id.txt_staff_real_name)));
		// The create screen has finished, but its login name view still holds the generated text.
		return loginName.getText().toString();
	}

	@Test
	public void aStaffMemberCreatedWithRoleAndStoreLogsIn() throws Exception {
		String loginName = createStaff(controller, "员工");
		ListView list = rows(staff, R.id.lv_staff_info, 2);
		assertEquals(loginName, rowText(list, 1, R.id.txt_staff_login_name));
		Object staffId = db.value("SELECT Staff_ID FROM Staff WHERE Staff_LoginName = ?", loginName);
		// Both bindings are written after the list shows, so they are polled until exactly one
		// active row exists in each table.
		JobTestSupport.waitUntil("role and store bound", () -> count("StaffRole", staffId) == 1 && count("StoreStaff", staffId) == 1);

		assertTrue(logIn(loginName, "654321"));
		assertEquals(loginName, UserManager.getInstance().getCurrentUser().getUser_Name());
		// The member logs in as a non-merchant user whose current store is the merchant's shop.
		assertFalse(UserManager.getInstance().getCurrentUser().isIsMerchant());
		assertEquals("boss的店", UserManager.getInstance().getCurrentStore().getStore_Name());
	}

	@Test
	public void editAndDeleteAStaffMember() throws Exception {
		String loginName = createStaff(controller, "员工");
		ListView list = rows(staff, R.id.lv_staff_info, 2);
		list.performItemClick(null, 1, 1);
		StaffUpdateActivity update = next(staff, StaffUpdateActivity.class);
		TextView role = (TextView) update.findViewById(R.id.tv_staff_role);
		// Waits for the loaded role before editing, so the mobile number is not typed into a
		// screen still being filled.
		JobTestSupport.waitUntil("role shown", () -> "员工".equals(role.getText().toString()));
		setText(update, R.id.staff_mobile, "13911112222");
		update.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("staff updated", update::isFinishing);
		returnTo(controller, update);
		assertEquals("13911112222", db.value("SELECT Staff_Mobile FROM Staff WHERE Staff_LoginName = ?", loginName));

		list = rows(staff, R.id.lv_staff_info, 2);
		tapInRow(list, 1, R.id.staff_swipe_item_relDelete);
		confirm(staff, "delete");
		// Back to the single merchant row after the confirmed delete.
		rows(staff, R.id.lv_staff_info, 1);
		// the password was sent back unchanged, but the account is now closed
		assertFalse(logIn(loginName, "654321"));
		waitToast("该账号已停用");
	}

	@Test
	public void theMerchantsOwnAccountWithNoRoleIsRebound() throws Exception {
		ListView list = rows(staff, R.id.lv_staff_info, 1);
		list.performItemClick(null, 0, 0);
		StaffUpdateActivity update = next(staff, StaffUpdateActivity.class);
		TextView stores = (TextView) update.findViewById(R.id.tv_staff_store);
		JobTestSupport.waitUntil("stores shown", () -> "boss的店 ".equals(stores.getText().toString()));
		JobTestSupport.waitForRequests();
		update.findViewById(R.id.staff_role).performClick();
		RoleSelectActivity roles = next(update, RoleSelectActivity.class);
		// Position 1 of the two system roles is picked, and the test expects it to be saved as 员工.
		rows(roles, R.id.lv_role_info, 2).performItemClick(null, 1, 1);
		deliver(update, roles);
		update.findViewById(R.id.staff_store).performClick();
		StoreSelectActivity storeSelect = next(update, StoreSelectActivity.class);
		rows(storeSelect, R.id.lv_store_info, 1);
		// Confirms the store picker without tapping a row.
		topRight(storeSelect);
		deliver(update, storeSelect);
		update.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("owner updated", update::isFinishing);
		Object ownerId = db.value("SELECT Staff_ID FROM Staff WHERE Staff_LoginName = ?", "boss");
		assertEquals("员工", db.value("SELECT r.Role_Name FROM StaffRole AS sr INNER JOIN S_Role AS r ON r.Role_ID = sr.Role_ID"
				+ " WHERE sr.Staff_ID = ? AND sr.StaffRole_Status = 1", ownerId));
		// Exactly one active StoreStaff row remains for the owner after the update.
		assertEquals(1L, count("StoreStaff", ownerId));
	}

	@Test
	public void aTrialAccountIsSentToRegisterAndAnUnboundOneToBindAMobile() throws Exception {
		// Trial accounts are sent to registration from the tips dialog. The flag is cleared in
		// finally because tearDown here does not clear it.
		UserManager.getInstance().setExperienceAccount(true);
		try {
			MoreFunctionActivity more = tapMore(Module_Code.Staff);
			confirm(more, "tips");
			assertEquals(RegistActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		} finally {
			UserManager.getInstance().setExperienceAccount(false);
		}
		// With the trial flag off but no mobile number, the same tap leads to the merchant profile
		// screen instead.
		UserManager.getInstance().getCurrentUser().setMerchant_Mobile("");
		MoreFunctionActivity more = tapMore(Module_Code.Staff);
		confirm(more, "tips");
		assertEquals(MerchantActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusals() throws Exception {
		ListView list = rows(staff, R.id.lv_staff_info, 1);
		// Deleting the merchant's own row must be refused with a toast.
		tapInRow(list, 0, R.id.staff_swipe_item_relDelete);
		confirm(staff, "delete");
		waitToast("商户账号无法删除");

		// A login name and password but no staff name must be refused on save.
		StaffCreateActivity create = Robolectric.buildActivity(StaffCreateActivity.class).setup().get();
		TextView loginName = (TextView) create.findViewById(R.id.staff_loginName).findViewById(R.id.myet_content);
		JobTestSupport.waitUntil("login name", () -> loginName.getText().length() > 0);
		setText(create, R.id.staff_pwd, "654321");
		create.findViewById(R.id.activity_stock_linSave).performClick();
		waitToast("员工姓名不能为空!");
	}

	/**
	 * The table name is used both in FROM and as the status column prefix. For example, StaffRole
	 * becomes StaffRole_Status. Checked exceptions are wrapped so the method can be called inside
	 * waitUntil lambdas.
	 */
	private long count(String table, Object staffId) {
		try {
			return ((Number) db.value("SELECT count(*) FROM " + table + " WHERE Staff_ID = ? AND " + table + "_Status = 1", staffId))
					.longValue();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

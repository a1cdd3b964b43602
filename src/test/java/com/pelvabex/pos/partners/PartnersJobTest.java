/*
 * Robolectric job tests for the partner screens, each run against a freshly started StandInServer
 * with a newly logged-in merchant. A test opens a list screen and follows the screens it starts
 * through the PartnerTests helpers. It hands results back by hand, then checks the rows drawn, the
 * toasts shown, and either the server's tables or the local DAOs. Picking uses the same list
 * screen started with a choose_associate extra, where a row click finishes with the chosen
 * Associate. A nested ContentProvider serves fixed contacts to the import test.
 */
package com.pelvabex.pos.partners;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.partners.PartnerTests.clickRow;
import static com.pelvabex.pos.partners.PartnerTests.dialog;
import static com.pelvabex.pos.partners.PartnerTests.next;
import static com.pelvabex.pos.partners.PartnerTests.returnResult;
import static com.pelvabex.pos.partners.PartnerTests.row;
import static com.pelvabex.pos.partners.PartnerTests.rows;
import static com.pelvabex.pos.partners.PartnerTests.serverRow;
import static com.pelvabex.pos.partners.PartnerTests.tapRight;
import static com.pelvabex.pos.partners.PartnerTests.text;
import static com.pelvabex.pos.partners.PartnerTests.waitFinished;
import static com.pelvabex.pos.partners.PartnerTests.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.misatec.cs.biz.dao.impl.SupplierDaoImpl;
import com.misatec.cs.biz.dao.impl.VIPDaoImpl;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.associate.CreateAssociateActivity;
import com.pelvabex.pos.ui.activity.associate.EditAssociateActivity;
import com.pelvabex.pos.ui.activity.associate.ImportAssociateActivity;
import com.pelvabex.pos.ui.activity.associate.SupplierActivity;
import com.pelvabex.pos.ui.activity.associate.VIPActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs: customers and suppliers (list, search, create, edit, delete, pick), import from contacts, the contacts tab. */
@RunWith(RobolectricTestRunner.class)
public class PartnersJobTest {

	/**
	 * One list view id shared by the customer list, the supplier list and the main screen's
	 * contacts tab.
	 */
	private static final int LIST = R.id.list_layout_slidelist_ListView;
	private S_User user;

	@Before
	public void setUp() throws Exception {
		// The server has to be up before the login, and user keeps the merchant and user ids that
		// later tests and vip() read.
		StandInServer.start();
		user = JobTestSupport.loginAsNewMerchant("partners");
	}

	@After
	public void tearDown() throws Exception {
		// Outstanding requests are awaited before the server stops, so work still in flight from
		// the test ends against a running server.
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** "+" on the list, fill the form, save; the list reloads with the new partner. */
	private void create(Activity list, String company, String contact, String mobile) {
		tapRight(list);
		CreateAssociateActivity create = next(list, CreateAssociateActivity.class);
		((EditText) create.findViewById(R.id.create_associate_edt_name)).setText(company);
		((EditText) create.findViewById(R.id.create_associate_edt_contact)).setText(contact);
		((EditText) create.findViewById(R.id.create_associate_edt_telep)).setText(mobile);
		create.findViewById(R.id.create_associate_lysave).performClick();
		waitFinished(create);
		// RESULT_OK proves the form saved rather than being closed some other way.
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
		// The list reloads only once its result arrives, so without this hand-back the caller's
		// rows wait would time out.
		returnResult(list, create);
	}

	@Test
	public void customersAreListedSearchedEditedAndDeleted() throws Exception {
		VIPActivity list = Robolectric.buildActivity(VIPActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				VIPActivity.class)).setup().get();
		// Beta is created before Alpha on purpose: Alpha still shows at row 0, so the check pins
		// the list's order rather than insertion order.
		create(list, "Beta Foods", "Li", "13900000002");
		rows(list.getWindow().getDecorView(), LIST, 1);
		create(list, "Alpha Shop", "Wang", "13900000001");
		rows(list.getWindow().getDecorView(), LIST, 2);
		assertEquals("Alpha Shop", text(row(list.getWindow().getDecorView(), LIST, 0), R.id.associatelist_item_txtCompany));
		assertEquals("13900000001", text(row(list.getWindow().getDecorView(), LIST, 0), R.id.associatelist_item_txtMobile));

		((EditText) list.findViewById(R.id.fragment_associatelist_edSearch)).setText("Beta");
		// Setting the search text filters the list, and "Beta" leaves one row.
		rows(list.getWindow().getDecorView(), LIST, 1);
		assertEquals("Beta Foods", text(row(list.getWindow().getDecorView(), LIST, 0), R.id.associatelist_item_txtCompany));

		clickRow(list.getWindow().getDecorView(), LIST, 0);
		EditAssociateActivity edit = next(list, EditAssociateActivity.class);
		((EditText) edit.findViewById(R.id.create_associate_edt_telep)).setText("13700000000");
		edit.findViewById(R.id.create_associate_lysave).performClick();
		waitFinished(edit);
		// The edit is checked on the server's VIP table, not on the screen, since the edit screen
		// finishes as soon as it saves.
		assertEquals("13700000000", serverRow("SELECT VIP_Mobile FROM VIP WHERE VIP_Name = ?", "Beta Foods").get("VIP_Mobile"));

		((EditText) list.findViewById(R.id.fragment_associatelist_edSearch)).setText("");
		// Clearing the search brings both rows back. Row 1 is Beta Foods, because Alpha Shop sorts
		// first.
		rows(list.getWindow().getDecorView(), LIST, 2);
		row(list.getWindow().getDecorView(), LIST, 1).findViewById(R.id.associatelist_item_txtDelete).performClick();
		// The delete button only opens a confirm dialog tagged dialog_associate; nothing is
		// deleted until its OK is clicked.
		dialog(list, "dialog_associate").findViewById(R.id.dialog_ok).performClick();
		rows(list.getWindow().getDecorView(), LIST, 1);
		// The server row is still found after the delete, with its status changed to 2, so the
		// delete updates the row instead of removing it.
		assertEquals(2, ((Number) serverRow("SELECT VIP_Status FROM VIP WHERE VIP_Name = ?", "Beta Foods").get("VIP_Status")).intValue());
		assertEquals("共1位联系人", text(list.getWindow().getDecorView(), R.id.fragment_associatelist_txtListAmount));
	}

	@Test
	public void aCustomerIsPickedForASale() {
		VIPActivity list = Robolectric.buildActivity(VIPActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				VIPActivity.class)).setup().get();
		create(list, "Alpha Shop", "Wang", "13900000001");
		rows(list.getWindow().getDecorView(), LIST, 1);
		// The extra choose_associate turns the list into a picker; the value 7 is what the sale
		// flow passes.
		VIPActivity picker = Robolectric.buildActivity(VIPActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				VIPActivity.class).putExtra("choose_associate", 7)).setup().get();
		rows(picker.getWindow().getDecorView(), LIST, 1);
		clickRow(picker.getWindow().getDecorView(), LIST, 0);
		// A row click in picker mode finishes with RESULT_OK at once, with no confirm step, and
		// puts the Associate under sale_choose_vip.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Associate chosen = (Associate) shadowOf(picker).getResultIntent().getSerializableExtra("sale_choose_vip");
		assertEquals("Alpha Shop", chosen.getCompany());
	}

	@Test
	public void suppliersAreCreatedAndPicked() throws Exception {
		SupplierActivity list = Robolectric.buildActivity(SupplierActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SupplierActivity.class)).setup().get();
		// No rows wait sits between the two creates, so the check below the second create covers
		// both reloads.
		create(list, "Paper Mill", "Zhao", "13600000001");
		create(list, "Ink Works", "Qian", "13600000002");
		rows(list.getWindow().getDecorView(), LIST, 2);
		// A newly created supplier is stored on the server with Supplier_Status 1.
		assertEquals(1, ((Number) serverRow("SELECT Supplier_Status FROM Supplier WHERE Supplier_Name = ?", "Paper Mill")
				.get("Supplier_Status")).intValue());

		SupplierActivity picker = Robolectric.buildActivity(SupplierActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SupplierActivity.class).putExtra("choose_associate", 8)).setup().get();
		rows(picker.getWindow().getDecorView(), LIST, 2);
		// Row 1 is Paper Mill even though it was created first, so the supplier list also orders
		// by something other than creation.
		clickRow(picker.getWindow().getDecorView(), LIST, 1);
		// Supplier pickers (choose_associate 8) return their pick under purchase_choose_supplier,
		// not the customer key.
		Associate chosen = (Associate) shadowOf(picker).getResultIntent().getSerializableExtra("purchase_choose_supplier");
		assertEquals("Paper Mill", chosen.getCompany());
	}

	@Test
	public void createRefusesAnEmptyNameAndANameInUse() throws Exception {
		VIPActivity list = Robolectric.buildActivity(VIPActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				VIPActivity.class)).setup().get();
		create(list, "Alpha Shop", "Wang", "13900000001");
		tapRight(list);
		CreateAssociateActivity create = next(list, CreateAssociateActivity.class);
		// Saving with an empty name is refused on the screen itself: the toast is read at once
		// with no wait, and the screen stays open.
		create.findViewById(R.id.create_associate_lysave).performClick();
		assertEquals(create.getString(R.string.name_reminder), ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());

		((EditText) create.findViewById(R.id.create_associate_edt_name)).setText("Alpha Shop");
		create.findViewById(R.id.create_associate_lysave).performClick();
		// The duplicate name is only caught after a round trip, so this toast is waited for,
		// unlike the empty-name one.
		waitToast("客户“Alpha Shop”已存在");
		assertFalse(create.isFinishing());
	}

	@Test
	public void customersAreImportedFromThePhonesContacts() throws Exception {
		// Registering Contacts under the ContactsContract authority makes every contacts query
		// from the importer land in the nested provider below.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		VIPActivity list = Robolectric.buildActivity(VIPActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				VIPActivity.class)).setup().get();
		// The front-right top-bar button, not the right one used for create, opens the importer.
		list.findViewById(R.id.widget_topnavbar_btnFrontRight).performClick();
		ImportAssociateActivity importer = next(list, ImportAssociateActivity.class);
		// Both contacts have HAS_PHONE_NUMBER 1, so both are listed.
		rows(importer.getWindow().getDecorView(), R.id.activity_import_associate_lsvcontacts, 2);
		for (int i = 0; i < 2; i++) {
			row(importer.getWindow().getDecorView(), R.id.activity_import_associate_lsvcontacts, i)
					.findViewById(R.id.import_associate_item_check).performClick();
		}
		importer.findViewById(R.id.import_associate_ly_save).performClick();
		waitFinished(importer);
		returnResult(list, importer);
		rows(list.getWindow().getDecorView(), LIST, 2);
		// Zhou Trading at row 1 traces the import: the organisation company is used over the
		// display name "Zhou", and the first of Zhou's two numbers, "135 0000 0002", has its
		// spaces dropped to give 13500000002.
		assertEquals("Zhou Trading", text(row(list.getWindow().getDecorView(), LIST, 1), R.id.associatelist_item_txtCompany));
		assertEquals("13500000002", text(row(list.getWindow().getDecorView(), LIST, 1), R.id.associatelist_item_txtMobile));
		// Sun has no organisation row, so the display name becomes the company.
		assertEquals("Sun", text(row(list.getWindow().getDecorView(), LIST, 0), R.id.associatelist_item_txtCompany));
	}

	@Test
	public void theContactsTabListsSearchesAndDeletesLocalPartners() throws Exception {
		int merchant = user.getMerchant_ID();
		// The DAO writes the local database for this merchant, so the contacts tab can be tested
		// without going through the server.
		VIPDaoImpl vips = new VIPDaoImpl(RuntimeEnvironment.getApplication(), merchant);
		vips.insert(vip(11, "Alpha Shop"));
		vips.insert(vip(12, "Beta Foods"));
		Supplier supplier = new Supplier();
		supplier.setMerchant_ID(merchant);
		supplier.setSupplier_ID(21);
		supplier.setSupplier_Name("Paper Mill");
		supplier.setSupplier_Status((byte) 1);
		new SupplierDaoImpl(RuntimeEnvironment.getApplication(), merchant).insert(supplier);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Requests MainActivity starts on opening are awaited first, so they finish before the tab
		// loads its list.
		JobTestSupport.waitForRequests();
		main.findViewById(R.id.activity_main_tabAssociate).performClick();
		rows(main.getWindow().getDecorView(), LIST, 2);
		((EditText) main.findViewById(R.id.fragment_associatelist_edSearch)).setText("Beta");
		rows(main.getWindow().getDecorView(), LIST, 1);
		row(main.getWindow().getDecorView(), LIST, 0).findViewById(R.id.associatelist_item_txtDelete).performClick();
		dialog(main, "dialog_associate").findViewById(R.id.dialog_ok).performClick();
		waitToast("删除成功！");
		// getVipNameCancle still finds the deleted customer with status 2 while getVipName returns
		// null, so a local delete also keeps the row and only marks it.
		assertEquals(Byte.valueOf((byte) 2), Byte.valueOf(vips.getVipNameCancle("Beta Foods").getVIP_Status()));
		assertNull(vips.getVipName("Beta Foods"));

		// The right radio button switches the tab to suppliers. The search still holds "Beta" from
		// above, so it is cleared to show Paper Mill.
		main.findViewById(R.id.widget_topbar_radio_rbtnRight).performClick();
		((EditText) main.findViewById(R.id.fragment_associatelist_edSearch)).setText("");
		rows(main.getWindow().getDecorView(), LIST, 1);
		assertEquals("Paper Mill", text(row(main.getWindow().getDecorView(), LIST, 0), R.id.associatelist_item_txtCompany));
	}

	private VIP vip(long id, String name) {
		VIP vip = new VIP();
		vip.setMerchant_ID(user.getMerchant_ID());
		vip.setVIP_ID(id);
		vip.setVIP_Name(name);
		vip.setVIP_Status((byte) 1);
		// setCreateEntitySync takes the user id; the rows are inserted as status 1, the same
		// status the server gives new partners.
		vip.setCreateEntitySync(user.getUser_ID());
		return vip;
	}

	/** The phone's address book: Sun (no company, one number) and Zhou (company Zhou Trading, two numbers). */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Queries are told apart by their URI's string form; the projection, sort order and
			// arguments are ignored.
			String path = uri.toString();
			if (path.equals(ContactsContract.Contacts.CONTENT_URI.toString())) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
				c.addRow(new Object[] { 1, "Sun", 1 });
				c.addRow(new Object[] { 2, "Zhou", 1 });
				return c;
			}
			// Every query past the contacts list is for a single contact. Only Zhou's selection
			// holds "=2", its _ID, so any other selection gets Sun's data.
			boolean zhou = selection.contains("=2");
			if (path.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				c.addRow(new Object[] { zhou ? "135 0000 0002" : "13500000001" });
				if (zhou) {
					// A second number for Zhou; the import test expects the first one to be used.
					c.addRow(new Object[] { "010 5678" });
				}
				return c;
			}
			// Any other URI gets organisation-style columns, where data1 holds the company and
			// data4 the title. Sun gets an empty cursor, so Sun has no company.
			MatrixCursor c = new MatrixCursor(new String[] { "data1", "data4" });
			if (zhou) {
				c.addRow(new Object[] { "Zhou Trading", "Boss" });
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Writes and type lookups are not needed by the importer, so they return null or 0 and
			// change nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}

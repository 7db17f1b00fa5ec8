/*
 * Launches the app's screens under Robolectric and drives them through menus, dialogs, clicks and
 * long presses, then checks what the lists and toasts show. Before each test a loopback HTTP
 * server starts on a free port and serves bytes from the feeds map by request path. openFeed adds
 * a feed under 其他 that points at that server, opens it, and waits for loading to end. An activity
 * started by a click is not created by Robolectric itself: each helper takes the intent from the
 * shadow and builds the next screen from it.
 */
package com.lanvenex.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvenex.sql.DBHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's screens, driven as a person would under Robolectric. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private HttpServer server;
	/**
	 * Request path to response body. Tests fill it before opening a feed, and any path not put
	 * here is answered with an empty body.
	 */
	private final Map<String, byte[]> feeds = new HashMap<>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port; openFeed reads the chosen port back from
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = feeds.getOrDefault(exchange.getRequestURI().getPath(), new byte[0]);
			// A length of -1 tells the server no body follows, so an unknown path such as
			// /empty.xml still gets status 200 with nothing in it.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void start() throws Exception {
		// The launch intent comes from the manifest's launcher entry, so this test starts whatever
		// screen the app declares rather than naming a class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanvenex.activity");
		Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		String title = text(main, R.id.rss_type_title);
		// The cast holds only if the launcher screen is a ListActivity.
		List<String> types = rows((ListActivity) main, R.id.rss_type_name);
		System.out.println(title);
		types.forEach(System.out::println);
		assertEquals("RSS分类", title);
		assertEquals(Arrays.asList("新闻", "科技", "体育", "娱乐", "其他"), types);
	}

	@Test
	public void addType() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// Menu item id 2 is expected to open the add-type dialog, whose text field the next line
		// fills.
		shadowOf(main).clickMenuItem(2);
		ok(type(R.id.rss_type_add_edit, ""));
		assertEquals(main.getString(R.string.rss_toast_Type_null), ShadowToast.getTextOfLatestToast());
		// An empty name is rejected with a toast, and the five seeded types stay unchanged.
		assertEquals(5, rows(main, R.id.rss_type_name).size());

		shadowOf(main).clickMenuItem(2);
		ok(type(R.id.rss_type_add_edit, "财经"));
		assertEquals(main.getString(R.string.rss_toast_Type_add_ok), ShadowToast.getTextOfLatestToast());
		// A new type is appended after the five seeded ones, so it lands at index 5.
		assertEquals("财经", rows(main, R.id.rss_type_name).get(5));
	}

	@Test
	public void help() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		shadowOf(main).clickMenuItem(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.app_help_a), text(dialog.findViewById(R.id.rss_help_content_a)));
		assertEquals(main.getString(R.string.app_help_e), text(dialog.findViewById(R.id.rss_help_content_e)));
	}

	@Test
	public void deleteTypeByLongPress() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// Row 2 is 体育. After confirming, the check below expects no feeds left with rss_type_id 3,
		// so deleting a type also deletes its feeds.
		longPress(main.getListView(), 2);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("新闻", "科技", "娱乐", "其他"), rows(main, R.id.rss_type_name));
		assertEquals(0, new DBHelper(main).getReadableDatabase()
				.rawQuery("select * from honesyt_rss_url where rss_type_id = ?", new String[] { "3" }).getCount());
		// A long press must not also count as a click that opens the type's feed list.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void openType() {
		ActivityRssList list = openType(0);
		assertEquals("新闻", text(list, R.id.rss_type_title));
		assertEquals(Arrays.asList("国内", "网易头条", "国际", "军事"), rows(list, R.id.rss_list_name));
	}

	@Test
	public void addFeed() {
		// Position 4 is 其他, which starts with the single seeded feed 笑话.
		ActivityRssList list = openType(4);
		// The first two attempts are rejected: an empty name shows the same toast as an empty type
		// name, and a non-http scheme shows the URL error. Only the third is stored, so the list
		// ends with two rows.
		addFeed(list, "", "http://127.0.0.1/a.xml");
		assertEquals(list.getString(R.string.rss_toast_Type_null), ShadowToast.getTextOfLatestToast());
		addFeed(list, "本机", "ftp://127.0.0.1/a.xml");
		assertEquals(list.getString(R.string.rss_list_toast_url_error), ShadowToast.getTextOfLatestToast());
		addFeed(list, "本机", "http://127.0.0.1/a.xml");
		assertEquals(list.getString(R.string.rss_toast_Type_add_ok), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("笑话", "本机"), rows(list, R.id.rss_list_name));
		// Opening the type again from a new main screen shows the feed was stored in the database,
		// not just added to the adapter.
		assertEquals(Arrays.asList("笑话", "本机"), rows(openType(4), R.id.rss_list_name));
	}

	@Test
	public void deleteFeedByLongPress() {
		ActivityRssList list = openType(0);
		// Row 1 is 网易头条; after confirming, the other three seeded feeds keep their order.
		longPress(list.getListView(), 1);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("国内", "国际", "军事"), rows(list, R.id.rss_list_name));
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void readFeed() throws Exception {
		feeds.put("/feed.xml", feed("UTF-8", item("第一条", "Mon, 14 Dec 2026 08:00:00 +0800", "一")
				+ item("第二条", "Tue, 15 Dec 2026 09:30:00 +0800", "二")).getBytes("UTF-8"));
		ActivityNewList news = openFeed("/feed.xml");
		// The title joins the type name and the feed name with "--".
		assertEquals("其他--本机", text(news, R.id.rss_type_title));
		// Each row joins the name view and the url view, and the url view shows the item's
		// pubDate.
		assertEquals(Arrays.asList("第一条 Mon, 14 Dec 2026 08:00:00 +0800", "第二条 Tue, 15 Dec 2026 09:30:00 +0800"),
				rows(news, R.id.rss_list_name, R.id.rss_list_url));
		// No encoding declaration at all; the item must still be read, as UTF-8 is the default for
		// XML.
		feeds.put("/plain.xml", feed(null, item("无声明", "Mon", "一")).getBytes("UTF-8"));
		assertEquals(Arrays.asList("无声明"), rows(openFeed("/plain.xml"), R.id.rss_list_name));
	}

	@Test
	public void readItem() throws Exception {
		// The HTML sits in a CDATA section. The screen must show it with the tags removed, and
		// trim drops any line breaks the paragraph leaves.
		feeds.put("/feed.xml", feed("UTF-8", item("第一条", "Mon", "<p><b>粗体</b>正文</p>")).getBytes("UTF-8"));
		ActivityDescription item = openItem(openFeed("/feed.xml"));
		assertEquals("第一条", text(item, R.id.rss_description_title));
		assertEquals("粗体正文", text(item, R.id.description_tv).trim());
	}

	@Test
	public void backStartsMain() throws Exception {
		feeds.put("/feed.xml", feed("UTF-8", item("第一条", "Mon", "一")).getBytes("UTF-8"));
		ActivityRssList list = openType(4);
		// The back item has id 3 on the feed list but id 2 on the news and item screens; each must
		// start ActivityMain.
		shadowOf(list).clickMenuItem(3);
		assertStarted(ActivityMain.class, list);
		ActivityNewList news = openFeed("/feed.xml");
		shadowOf(news).clickMenuItem(2);
		assertStarted(ActivityMain.class, news);
		ActivityDescription item = openItem(news);
		shadowOf(item).clickMenuItem(2);
		assertStarted(ActivityMain.class, item);
	}

	@Test
	public void exitFinishesEveryScreen() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		ActivityRssList list = openType(main, 0);
		// Item 4 is Exit. Both main and list registered themselves, so confirming must leave both
		// finishing.
		shadowOf(list).clickMenuItem(4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.rss_out_app_title), shadowOf(dialog).getTitle().toString());
		assertEquals(list.getString(R.string.rss_out_app_content), shadowOf(dialog).getMessage().toString());
		ok(dialog);
		assertTrue(main.isFinishing() && list.isFinishing());
	}

	@Test
	public void gbkFeedIsReadAsGbk() throws Exception {
		// The bytes really are GBK, so the titles come out right only if the parser follows the
		// declared encoding instead of assuming UTF-8.
		feeds.put("/gbk.xml", feed("GBK", item("中文标题", "Mon", "一")).getBytes("GBK"));
		assertEquals(Arrays.asList("中文标题"), rows(openFeed("/gbk.xml"), R.id.rss_list_name));
	}

	@Test
	public void emptyOrUnreachableFeedHasNoNews() throws Exception {
		ActivityNewList news = openFeed("/empty.xml");
		assertEquals(news.getString(R.string.rss_list_news_null), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(news, R.id.rss_list_name).size());

		// Reset so the next check sees only the toast from the second feed, not the one left by
		// the first.
		ShadowToast.reset();
		int closedPort;
		// A port taken from a socket that is then closed is very likely unused, so connecting to
		// it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		news = openFeed("http://127.0.0.1:" + closedPort + "/feed.xml");
		assertEquals(news.getString(R.string.rss_list_news_null), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(news, R.id.rss_list_name).size());
	}

	/**
	 * Builds an RSS 2.0 document; a null encoding leaves out the encoding attribute. The channel's
	 * own title and description must not appear as list rows.
	 */
	private static String feed(String encoding, String items) {
		return "<?xml version=\"1.0\"" + (encoding == null ? "" : " encoding=\"" + encoding + "\"")
				+ "?>\n<rss version=\"2.0\"><channel>"
				+ "<title>频道</title><link>http://127.0.0.1/</link><description>频道说明</description>"
				+ items + "</channel></rss>\n";
	}

	/**
	 * The description is wrapped in CDATA so HTML markup passes through without escaping.
	 */
	private static String item(String title, String date, String description) {
		return "<item><title>" + title + "</title><link>http://127.0.0.1/item</link><pubDate>" + date
				+ "</pubDate><description><![CDATA[" + description + "]]></description></item>";
	}

	private ActivityRssList openType(int position) {
		return openType(Robolectric.buildActivity(ActivityMain.class).setup().get(), position);
	}

	private ActivityRssList openType(ActivityMain main, int position) {
		// Clicks with a null view and id 0; only the position matters for which type opens.
		main.getListView().performItemClick(null, position, 0);
		return Robolectric.buildActivity(ActivityRssList.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	private void addFeed(ActivityRssList list, String name, String url) {
		shadowOf(list).clickMenuItem(2);
		// The name and the URL go into the same latest dialog, and ok is pressed only after both
		// are set.
		type(R.id.rss_list_name_edit, name);
		ok(type(R.id.rss_list_url_edit, url));
	}

	/** Opens a feed added to 其他; a path is served by this test's server. */
	private ActivityNewList openFeed(String url) throws InterruptedException {
		ActivityRssList list = openType(4);
		// A path gets the server's actual port prepended; a full URL such as the closed-port one
		// is used as given.
		addFeed(list, "本机", url.startsWith("/") ? "http://127.0.0.1:" + server.getAddress().getPort() + url : url);
		ListView listView = list.getListView();
		// The feed just added is the last row.
		listView.performItemClick(null, listView.getCount() - 1, 0);
		ActivityNewList news = Robolectric.buildActivity(ActivityNewList.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// Polls at most 200 times 50 ms, about 10 seconds, while the progress dialog shows. Idling
		// the main looper lets the result posted from the background load be applied and the
		// dialog dismissed.
		for (int i = 0; i < 200 && news.pd.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		return news;
	}

	private ActivityDescription openItem(ActivityNewList news) {
		// Always opens the first news item.
		news.getListView().performItemClick(null, 0, 0);
		return Robolectric.buildActivity(ActivityDescription.class, shadowOf(news).getNextStartedActivity())
				.setup().get();
	}

	private static void assertStarted(Class<?> expected, Activity from) {
		assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private static AlertDialog type(int editId, String text) {
		// Relies on the most recent dialog being the one the menu click just opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(editId)).setText(text);
		return dialog;
	}

	private static void ok(AlertDialog dialog) {
		// Idle so that work posted by the click handler runs before the caller asserts.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** A finger held on a row past the long-press timeout, then lifted. */
	private static void longPress(ListView list, int position) {
		// Views have no size until measured and laid out, and without that getChildAt would find
		// no row to press.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		View row = list.getChildAt(position);
		// Touches 10 px in from the row's left edge, halfway down the row.
		float x = row.getLeft() + 10, y = (row.getTop() + row.getBottom()) / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Waiting past the tap and long-press timeouts, plus 100 ms of margin, lets the long-press
		// callback fire while the finger is still down.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(
				ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		// The up event keeps the same down time, so the list treats it as the end of this press;
		// since the long press was already handled, no click follows.
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The texts that each row of the list shows in the given views, joined by a space. */
	private static List<String> rows(ListActivity activity, int... ids) {
		ListAdapter adapter = activity.getListAdapter();
		List<String> rows = new ArrayList<>();
		// A null adapter yields an empty list instead of an exception.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Asking the adapter with no view to reuse builds every row, including rows that would
			// be off screen.
			View row = adapter.getView(i, null, activity.getListView());
			List<String> texts = new ArrayList<>();
			for (int id : ids)
				texts.add(text(row.findViewById(id)));
			rows.add(String.join(" ", texts));
		}
		return rows;
	}
}

/*
 * Robolectric tests of startup, the chair view and the board manager's place, sell, store, table
 * and harvest flows, run against the bundled game data. Each test builds a new GameActivity, whose
 * onCreate reloads GameContext, and only then do the later fields take the reloaded user and
 * board, so the field order matters.
 */
package com.belratix.app;

import static org.junit.Assert.*;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belratix.app.model.Avatar;
import com.belratix.app.model.Board;
import com.belratix.app.model.BoardManager;
import com.belratix.app.model.Cell;
import com.belratix.app.model.GameContext;
import com.belratix.app.view.ChairDriveStar;
import com.belratix.base.StormHashMap;
import com.belratix.dolphin.drive.BillboardPrimitive;
import com.belratix.dolphin.drive.DriveScene;
import com.belratix.dolphin.drive.TextureManager;
import com.belratix.dolphin.drive.TextureModelGroup;
import com.belratix.dolphin.drive.geometry.Vertex;
import com.belratix.dolphin.model.AvatarBase;
import com.belratix.dolphin.model.ChangeEvent;
import com.belratix.dolphin.model.UserInfo;
import com.belratix.dolphin.model.Wall;
import com.belratix.dolphin.model.WallFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	BoardManager manager = BoardManager.instance();
	UserInfo userInfo = GameContext.instance().userInfo;
	List<Cell> cells = Board.currentBoard().getCells();
	/**
	 * Relies on the data listing these four cells first, in this order.
	 */
	Cell stove = cells.get(0), table = cells.get(1), chair = cells.get(2), counter = cells.get(3);

	TextureModelGroup group(String file) {
		return DriveScene.instance().modelGroupForTexKey(TextureManager.instance.texKeyForTexFile(file));
	}

	String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void start() {
		// Expects market mode on launch, five tabs, the two restaurant atlases on layers -2 and -1
		// with the props layer blended and free of depth test and write, and a 960-wide ground
		// box.
		assertTrue(activity.isMarketTabMode());
		assertEquals(5, activity.marketTabView.tabs.getChildCount());
		TextureModelGroup props = group("restaurant_texture_atlas_01.s8i");
		assertEquals(-2, group("restaurant_texture_atlas_02.s8i").layer);
		assertEquals(-1, props.layer);
		assertFalse(props.ztest || props.zwrite);
		assertTrue(props.alphaBlend);
		assertEquals(960, DriveScene.instance().groundBox.width, 0);
	}

	@Test
	public void chairView() {
		// Hiding the market view takes the activity out of market mode before the chair is
		// refreshed.
		activity.marketTabView.setVisibility(View.GONE);
		Avatar avatar = new Avatar();
		avatar.textures = Arrays.asList("eat_0.png", "eat_1.png", "eat_2.png");
		avatar.state = Avatar.AvatarState.WaitingForFood;
		chair.avatar = avatar;
		chair.refreshView();
		ChairDriveStar view = (ChairDriveStar) chair.associatedView();
		// A waiting avatar should show the back, front, avatar and waiting status billboards, the
		// avatar one registered with the scene.
		assertEquals("chair_back.png", view.backBillboard().textureFile);
		assertFalse(view.frontBillboard().hidden || view.avatarBillboard().hidden || view.avatarStatusBillboard().hidden);
		assertEquals("status_waiting.png", view.avatarStatusBillboard().textureFile);
		assertTrue(DriveScene.instance().billboards.contains(view.avatarBillboard()));
		assertEquals("chair_halo.png", view.haloTexture());

		// With no state the status follows the emotion, so Unhappy shows the unhappy icon; Eating
		// then hides both avatar billboards.
		avatar.state = null;
		avatar.emotionState = AvatarBase.AvatarEmotionState.Unhappy;
		chair.refreshView();
		assertEquals("status_unhappy.png", view.avatarStatusBillboard().textureFile);
		avatar.state = Avatar.AvatarState.Eating;
		chair.refreshView();
		assertTrue(view.avatarBillboard().hidden && view.avatarStatusBillboard().hidden);

		BillboardPrimitive back = view.backBillboard();
		view.dealloc();
		assertFalse(DriveScene.instance().billboards.contains(back));
		// Item 4 builds a chair view, and at this spot its front billboard is expected hidden.
		Cell side = new Cell(0, 120, 4);
		side.refreshView();
		assertTrue(((ChairDriveStar) side.associatedView()).frontBillboard().hidden);
	}

	@Test
	public void addCell() {
		// Placing item 3 at (360, 240) is expected to turn it to facing id 5 and take 20 from
		// 1000.
		Cell placed = manager.addCell(Vertex.make(360, 0, 240), 3);
		assertEquals(5, placed.itemId);
		assertEquals(980, userInfo.cash);
		manager.addCell(Vertex.make(0, 0, 480), 1);
		assertEquals("Appliances: 2", text(activity.marketTabView.factoryOverlay));

		// Item 9 is refused with 100 cash and 30 pending, yet the pending amount is still flushed:
		// 100 - 30 = 70, delta back to 0.
		userInfo.cash = 100;
		manager.cashDelta = 30;
		assertNull(manager.addCell(Vertex.make(600, 0, 0), 9));
		assertEquals(70, userInfo.cash);
		assertEquals(0, manager.cachedCashDelta());
	}

	@Test
	public void sellCell() {
		// An unknown cell and the table cannot be sold; new cells of items 7 and 8 can, leaving a
		// -1 in a wallx and a wallz slot, and the same sale cannot repeat.
		assertFalse(manager.sellCell(new Cell(0, 0, 0)));
		assertFalse(manager.sellCell(table));
		assertTrue(manager.sellCell(new Cell(250, 0, 7)));
		assertTrue(manager.sellCell(new Cell(0, 130, 8)));
		assertFalse(manager.sellCell(new Cell(250, 0, 7)));
		WallFeature walls = (WallFeature) Board.currentBoard().boardFeatureForType(null);
		assertEquals(-1, walls.wallx().getDecorationItemId(2));
		assertEquals(-1, walls.wallz().getDecorationItemId(1));
		manager.cashDelta = 10;
		assertTrue(manager.sellCell(counter));
		// 1000 at start, plus 30 for each wall sale, minus the 10 pending, plus 80 for the
		// counter.
		assertEquals(1000 + 30 + 30 - 10 + 80, userInfo.cash);
	}

	@Test
	public void storeCellAndTakeItBack() {
		// An unknown cell and the table cannot be stored; the stove can, and it leaves the cell
		// list.
		assertFalse(manager.storeCell(new Cell(0, 0, 0)));
		assertFalse(manager.storeCell(table));
		assertTrue(manager.storeCell(stove));
		assertFalse(cells.contains(stove));
		// Storing is expected to add one animated label, gone once a second of main looper time
		// has passed.
		assertEquals(2, activity.screen.getChildCount());
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, activity.screen.getChildCount());

		// Placing item 1 again is expected to come from storage, leaving cash at 1000 and the
		// stored count at 0.
		manager.addCell(Vertex.make(0, 0, 0), 1);
		assertEquals(1000, userInfo.cash);
		assertEquals("$100 stored 0", text(activity.marketTabView.itemList.getChildAt(0)));
	}

	@Test
	public void tablesAndCounts() {
		// A table still under construction must neither count as a host table nor be paired.
		Cell building = new Cell(600, 600, 2);
		building.underConstruction = true;
		cells.add(building);
		assertEquals(List.of(table), manager.hostTables());
		Cell[] pair = manager.findFreeTable(new Wall.RestaurantDoor());
		assertSame(table, pair[0]);
		assertSame(chair, pair[1]);
		chair.tableReserved = true;
		assertNull(manager.findFreeTable(new Wall.RestaurantDoor()));
		assertEquals(2, (int) manager.itemCountByCategory().get(4).get(1));
	}

	/**
	 * Sets the stove cooking item 10 as if it started secondsAgo seconds back.
	 */
	void cook(long secondsAgo) {
		stove.secondaryItemId = 10;
		stove.state = 1;
		stove.startTime = GameContext.instance().now() - secondsAgo;
	}

	@Test
	public void harvestContractCell() {
		// 59 seconds is expected to fall one short of item 10's cook time, and 60 to be enough.
		cook(59);
		assertFalse(manager.harvestContractCell(stove));
		cook(60);
		assertTrue(manager.harvestContractCell(stove));
		assertEquals(10, counter.secondaryItemId);
		assertEquals(20, counter.quantity);
		// load does not clear changeEvents, so only the last event is read.
		List<ChangeEvent> events = GameContext.instance().changeEvents;
		assertEquals(480, ((ChangeEvent.HarvestRestaurantContractCell) events.get(events.size() - 1)).counterX);
		assertEquals(0, stove.secondaryItemId + stove.state + stove.startTime + stove.flags);
		// One harvest is expected to give 5 experience, advance the tutorial, add quest progress
		// and raise achievement 10 to rank 1, but not yet reach a mastery rank.
		assertEquals(5, userInfo.experience);
		assertEquals(1, userInfo.tutorialStep);
		assertEquals(1, ((StormHashMap) GameContext.instance().data.getArray("quests").get(0)).getInt("progress"));
		assertEquals(1, (int) userInfo.achievementRanks.get(10));
		assertNull(ShadowDialog.getLatestDialog());

		// A second harvest adds 20 more to the same counter and reaches mastery rank 1, shown in
		// the dialog.
		cook(60);
		manager.harvestContractCell(stove);
		assertEquals(40, counter.quantity);
		assertEquals("Mastery rank 1 reached!", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
	}

	@Test
	public void harvestWithNoCounterFree() {
		// The only counter holds another dish, so the harvest fails, switching to market tab 4 and
		// showing the no-counter error.
		counter.secondaryItemId = 11;
		counter.quantity = 5;
		cook(60);
		assertFalse(manager.harvestContractCell(stove));
		assertEquals(4, activity.marketTabView.currentTab);
		assertEquals(activity.getString(R.string.error_no_counter), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));

		// Item 9 placed at (600, 0) gives an empty counter, which then takes the 20 while the
		// first stays at 5.
		Cell empty = manager.addCell(Vertex.make(600, 0, 0), 9);
		assertTrue(manager.harvestContractCell(stove));
		assertEquals(5, counter.quantity);
		assertEquals(20, empty.quantity);
	}
}

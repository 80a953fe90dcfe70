/*
 * Checks the clock's rules one at a time on the running MIDlet's canvas: where the hands point for
 * a given time, how the game speeds up and wraps past 719, which layers ClockManager holds in each
 * status, and the frame order of each sprite. Private members are reached by reflection. The tests
 * share the canvas that ClockTest.startMidlet sets up, so only their own ticks move it.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on: the hands, the speed-up, the layers of each status and the sprite
 * sequences.
 */
public class ClockRulesTest {
	/**
	 * Shared by every test here; clockSpeedsUpAndWraps leaves the canvas in status 2 with a late
	 * game time.
	 */
	static ClockCanvas canvas;

	@BeforeClass
	public static void startMidlet() throws Exception {
		// The canvas's own loop is stopped here, so each tick comes from these tests.
		ClockTest.startMidlet();
		canvas = ClockTest.canvas;
	}

	@Test
	public void handsPointAtTheirTime() throws Exception {
		Method calculatePointers = ClockCanvas.class.getDeclaredMethod("calculatePointers");
		calculatePointers.setAccessible(true);
		Field gameTime = ClockCanvas.class.getDeclaredField("gameTime");
		gameTime.setAccessible(true);
		// minutes: minute hand x,y (half length), hour hand x,y (a third)
		int[][] cases = {
			{0, 0, -32, 0, -21}, {15, 32, 0, 2, -21}, {30, 0, 32, 4, -20}, {45, -32, 0, 6, -20},
			{5, 16, -28, 0, -21}, {20, 28, 16, 2, -21}, {35, -16, 28, 4, -20}, {50, -28, -16, 8, -19},
			{180, 0, -32, 21, 0}, {360, 0, -32, 0, 21}, {540, 0, -32, -21, 0},
			{60, 0, -32, 10, -18}, {240, 0, -32, 18, 10}, {420, 0, -32, -10, 18}, {600, 0, -32, -18, -10},
		};
		for (int[] c : cases) {
			// gameTime is written directly, so calculatePointers reads it with no round running.
			gameTime.setInt(canvas, c[0]);
			calculatePointers.invoke(canvas);
			assertArrayEquals("at " + c[0], new int[] {c[1], c[2], c[3], c[4]}, new int[] {
					canvas.xM_Pointer, canvas.yM_Pointer, canvas.xH_Pointer, canvas.yH_Pointer});
		}
	}

	@Test
	public void clockSpeedsUpAndWraps() throws Exception {
		// The first press hides the help and the second starts the round; 40 ticks later the
		// status is 2, as the next assert checks.
		ClockTest.fire(); // help
		ClockTest.fire();
		ClockTest.tick(40);
		assertEquals(2, ClockTest.status());
		int time = ClockTest.gameTime(), maxFps = 0;
		boolean wrapped = false;
		for (int i = 2; i <= 400; i++) {
			ClockTest.tick(1);
			// Adding 720 before the modulo turns a wrap from 719 to 3 into a step of 4.
			int now = ClockTest.gameTime(), step = (now - time + 720) % 720;
			assertTrue(now >= 0 && now <= 719);
			// One minute a frame before tick 40, two before tick 80, four from then on.
			assertEquals("minutes per frame at tick " + i, i < 40 ? 1 : i < 80 ? 2 : 4, step);
			if (i == 40 || i == 80)
				assertEquals(20, canvas.getGameFPS());
			// With steps of 4 from 719, the wrap always lands on 3.
			wrapped |= time == 719 && now == 3;
			maxFps = Math.max(maxFps, canvas.getGameFPS());
			time = now;
		}
		assertTrue(wrapped);
		assertEquals(40, maxFps);
		assertEquals(40, canvas.getGameFPS());
	}

	static String layers(ClockManager m, Graphics g, int status) throws Exception {
		// Two paints, so the result shows what the layer list holds after each paint, not only
		// after the first.
		m.animStatus = status;
		m.paint(g);
		m.paint(g);
		String names = "";
		for (int i = 0; i < m.getSize(); i++)
			names += m.getLayerAt(i).getClass().getName() + " ";
		return names.trim();
	}

	@Test
	public void eachStatusShowsItsLayers() throws Exception {
		// A new manager, apart from the canvas's, so these statuses do not disturb the round.
		ClockManager m = new ClockManager(0, 0, 176, 220);
		Graphics g = Image.createImage(176, 220).getGraphics();
		assertEquals("ClockSlingerAnim", layers(m, g, 0));
		assertEquals("ClockSlingerAnim", layers(m, g, 1));
		assertEquals("", layers(m, g, 2));
		assertEquals("ClockLooseAnim ClockSlingerAnim", layers(m, g, 3));
		assertEquals("", layers(m, g, 2));
		assertEquals("ClockWinAnim", layers(m, g, 4));
		// Index 0 is drawn on top: the clock above the fireworks.
		assertEquals("ClockWinAnim VuurwerkAnim", layers(m, g, 5));
		assertEquals("ClockSlingerAnim", layers(m, g, 0));
	}

	static String frames(Sprite sprite, Runnable loop, int loops) {
		String frames = "";
		for (int i = 0; i < loops; i++) {
			loop.run();
			// Frames are joined as digits, which reads correctly only while each frame number is
			// one digit.
			frames += sprite.getFrame();
		}
		return frames;
	}

	@Test
	public void spritesPlayTheirSequences() throws Exception {
		ClockLooseAnim loose = new ClockLooseAnim(0, 0);
		assertEquals("1234565456545654556666", frames(loose, loose::loop, 22));
		assertEquals("5432100", frames(loose, loose::loopBack, 7));
		ClockSlingerAnim slinger = new ClockSlingerAnim(0, 0);
		assertEquals("1234432100012344321012", frames(slinger, slinger::loop, 22));
		ClockWinAnim win = new ClockWinAnim(0, 0);
		assertEquals("123432100", frames(win, win::loop, 9));
		VuurwerkAnim fireworks = new VuurwerkAnim(0, 0);
		assertEquals("1234444", frames(fireworks, fireworks::loop, 7));
	}
}

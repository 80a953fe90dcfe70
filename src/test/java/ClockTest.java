import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

/**
 * The game's jobs, in the order a player meets them, on the MIDlet as MicroEmulator starts it.
 * Its own loop is stopped; the tests tick the canvas and press FIRE as the loop and keypad do.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClockTest {
	static Clock clock;
	static ClockCanvas canvas;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Clock"});
		clock = (Clock) MIDletBridge.getCurrentMIDlet();
		canvas = clock.myCanvas;
		// The loop clears its stop flag when it starts, so wait until it ticks.
		while (canvas.manager == null || canvas.manager.GameTicks == 0)
			Thread.sleep(10);
		clock.myClockThread.requestStop();
		clock.myClockThread.join();
	}

	static void fire() {
		canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			canvas.advance();
	}

	static int status() {
		return canvas.manager.animStatus;
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static int gameTime() throws Exception {
		return (Integer) field(canvas, "gameTime");
	}

	// Ticks the round until the clock shows a time from..to.
	static void runTo(int from, int to) throws Exception {
		for (int i = 0; i < 1000 && (gameTime() < from || gameTime() > to); i++)
			tick(1);
		assertEquals(2, status());
	}

	@Test
	public void job1Start() throws Exception {
		tick(8);
		ClockManager m = canvas.manager;
		assertSame(canvas, Display.getDisplay(clock).getCurrent());
		assertNotNull(m.myClockLooseAnim);
		assertNotNull(m.myClockWinAnim);
		assertNotNull(m.myVuurwerkAnim);
		assertEquals(Boolean.TRUE, field(canvas, "showHelp"));
		assertEquals(0, status());
		// Every paint appends the pendulum; it is held once.
		assertEquals(1, m.getSize());
		assertSame(m.myClockSlingerAnim, m.getLayerAt(0));
	}

	@Test
	public void job2HideHelp() throws Exception {
		canvas.keyPressed(Canvas.KEY_NUM5); // 5 is FIRE too
		tick(1);
		assertEquals(Boolean.FALSE, field(canvas, "showHelp"));
		assertEquals(0, status());
	}

	@Test
	public void job3StartRound() throws Exception {
		fire();
		tick(39);
		assertEquals(1, status());
		tick(1);
		assertEquals(2, status());
		assertEquals(20, canvas.getGameFPS());
		// The first paint of the clock screen clears the pendulum.
		assertEquals(0, canvas.manager.getSize());
		int time = gameTime(), minuteX = canvas.xM_Pointer, minuteY = canvas.yM_Pointer;
		tick(5);
		assertEquals(time + 5, gameTime());
		assertTrue(minuteX != canvas.xM_Pointer || minuteY != canvas.yM_Pointer);
	}

	@Test
	public void job4EarlyPress() throws Exception {
		runTo(10, 16);
		fire();
		assertEquals(0, canvas.pauze);
		tick(13);
		assertEquals(2, status());
		assertEquals(5, canvas.winMargin);
	}

	@Test
	public void job5Loss() throws Exception {
		int[] margins = {10, 20, 20};
		for (int i = 0; i < margins.length; i++) {
			if (i > 0) { // retry
				fire();
				tick(30);
			}
			runTo(300, 400);
			int time = gameTime();
			fire();
			tick(11);
			assertEquals(2, status());
			assertEquals(time, gameTime());
			tick(1);
			assertEquals(3, status());
			assertEquals(margins[i], canvas.winMargin);
		}
	}

	@Test
	public void job6Retry() throws Exception {
		ClockLooseAnim loose = canvas.manager.myClockLooseAnim;
		tick(80);
		assertEquals(6, loose.getFrame());
		fire();
		tick(29);
		assertEquals(3, status());
		assertEquals(0, loose.getFrame());
		tick(1);
		assertEquals(2, status());
		assertEquals(1, gameTime());
	}

	@Test
	public void job7Win() throws Exception {
		final int[] starts = {0};
		canvas.audioPlayer = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
				new Class[] {Player.class}, (proxy, method, args) -> {
					if (method.getName().equals("start"))
						starts[0]++;
					return null;
				});
		runTo(720 - canvas.winMargin, 719);
		fire();
		tick(12);
		assertEquals(4, status());
		for (int i = 0; i < 40 && status() == 4; i++)
			tick(1);
		assertEquals(5, status());
		tick(20);
		assertEquals(1, starts[0]);
		fire();
		tick(1);
		assertEquals(2, status());
		assertEquals(1, gameTime());
	}

	@Test
	public void job8ResumeAfterPause() throws Exception {
		ClockThread loop = clock.myClockThread;
		MIDletAccess access = MIDletBridge.getMIDletAccess(clock);
		access.pauseApp();
		access.startApp();
		assertSame(loop, clock.myClockThread);
		for (Thread t : Thread.getAllStackTraces().keySet())
			assertFalse(t instanceof ClockThread);
		// A loop paused for a while resumes at its own rate and does not catch up.
		clock.myClockThread = null;
		access.startApp();
		Thread.sleep(200);
		clock.myClockThread.pauze();
		Thread.sleep(2000);
		int ticks = canvas.manager.GameTicks;
		access.startApp();
		Thread.sleep(200);
		ticks = canvas.manager.GameTicks - ticks;
		clock.myClockThread.requestStop();
		clock.myClockThread.join(1000);
		assertTrue(ticks + " ticks in 200 ms", ticks > 0 && ticks < 20);
	}

	@Test
	public void job9Exit() throws Exception {
		clock.commandAction((Command) field(clock, "exitCommand"), canvas);
		// The emulator's launcher takes the place of the destroyed MIDlet.
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}

/**
 * Runs the canvas game loop at a fixed tick rate: each pass calls canvas.advance, then sleeps
 * until the next tick time, skipping the sleep when behind. The interval is recomputed from
 * getGameFPS with integer division, so 30 fps gives 33 ms. go starts the thread once and later
 * resumes it from pause.
 */
public class ClockThread extends Thread {
	private ClockCanvas canvas;
	private int skip_ticks;
	private long nextGameTick=System.currentTimeMillis(), sleepTime;
	private volatile boolean pauze, initialized, stop;

	ClockThread(ClockCanvas canvas) {
		this.canvas=canvas;
	}

	void go() {
		if (!initialized) {
			initialized=true;
			start();
		} else {
			// Ticks resume from now, so the paused time is not caught up.
			nextGameTick=System.currentTimeMillis();
			pauze=false;
		}
	}

	void pauze() {
		pauze=true;
	}

	void requestStop() {
		stop=true;
	}
  
	public void run() {
		canvas.flushKeys();
		stop=false;
		pauze=false;
		while (!stop) {
			if (!pauze) {
				skip_ticks=1000/canvas.getGameFPS();
				nextGameTick+=skip_ticks;
				canvas.advance();
				sleepTime=nextGameTick-System.currentTimeMillis();
				if (sleepTime>0) {
					try {
						sleep(sleepTime);
					} catch (InterruptedException err) {}
				}
			}
		}
	}
}

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class ClockCanvas extends GameCanvas {

	// Definieer een aantal constanten
	final int ANIMATION_FPS = 40; // Animatie frames/sec
	final int START_CLOCK_FPS = 20; // Beginsnelheid van de klok
	final int MUSICSTART = 40;
	int musicCounter = MUSICSTART;
	boolean musicPlaying = false;
	Display display;

	ClockManager manager;

	private int gameTicks = 0; // Wordt verhoogd bij elke cyclus van de klok
	int animCounter = 0; // Wordt verlaagd bij elke cyclus

 	int dispTicks = 0; // Duur van een boodschap
	String dispText = ""; // Tekst van een boodschap

	int level = 1;
	int speed = 1;

	int xM_Pointer; // Lengte minutenwijzer in x-richting
	int yM_Pointer; // Lengte minutenwijzer in y-richting
	int xH_Pointer; // Lengte uurwijzer in x-richting
	int yH_Pointer; // Lengte uurwijzer in y-richting
	int lineLength = 64; // Lengte klokarm

	// 16 incrementen voor de klokwijzers
	int[] xTable = new int[]{0,7,13,20,26,32,38,43,48,52,56,59,61,62,63,64};
	/**
	 * xTable[i] is roughly 64 times the sine of i*6 degrees and yTable the cosine, so index 15 is
	 * a quarter turn. Index 5 (30 degrees) gives 32 and 56.
	 */
	int[] yTable = new int[]{64,63,62,61,59,56,52,48,43,38,32,26,20,13,7,0};
	// Aantal cycli wachten na het checken voor de volgende animatiestatus
	int pauze = 0;

	boolean initialized = false;
	boolean repainting = false; // Wordt gezet tijdens paint
	int lineCenterX = 88; // Middelpunt wijzers x-positie
	int lineCenterY = 125; // Middelpunt wijzers y-positie

	// Hulpmateriaal voor weergave op het scherm.
	private Image bg; // Standaardscherm met logo
	private Image textLoose; // Tekst bij gefaald te hebben
	private Image textWin; // Tekst bij gewonnen hebben
	private Image zoom; // Achtergrond met uitgezoomd logo
	private Image help; // Help-scherm

	// Logo
	private Image logo;
	
	private boolean showHelp = true;

	// Animaties
	private int animStatus = 0;
	private int animStatusOld = 0;
    private int nextAnimStatus;
	
	/**
	 * Each name's index is the animStatus value used throughout: 0 standby, 1 start, 2 clock, 3
	 * loose, 4 win, 5 vuurwerk.
	 */
	String anim[] = new String[]{"standby","start","clock","loose","win","vuurwerk"};
	// Geeft de marge voor het goed checken aan (in minuten)
	int winMargin = 5;

	private int minutesPerFrame = 1;
	private int game_fps = ANIMATION_FPS;
	private int gameTime = 0;

	/**
	 * After a reset gameTime is 0, which lies inside the win margin, so without this block a press
	 * right after the start would count as a win.
	 */
	private boolean antiCheat = true; // blokkeert het checken vlak na de start van de klok

     // Geluid
    Player audioPlayer;

    public ClockCanvas(Display display) {
    	
		// false: toetsgebeurtenissen worden gewoon aan keyPressed doorgegeven.
    	super(false);

		this.display=display;
		// Maak van display een full-screen.
		setFullScreenMode(true);

		try{
			bg = Image.createImage("/background176.png");
			zoom = Image.createImage("/zoom176.png");
			textLoose = Image.createImage("/textloose.png");
			textWin = Image.createImage("/textwin.png");
			help = Image.createImage("/help176.png");
			logo = Image.createImage("/sonylogo.png");
			try{
				audioPlayer = Manager.createPlayer(getClass().getResourceAsStream("/jingle.mp3"), "audio/mpeg");
			}catch(MediaException me){
				System.out.println("MediaException");
			}
		}catch(IOException e){
			System.out.println("I/O exception.");
		}
    }

    public void setGameFPS(int fps) {
        game_fps = fps;
    }

    public int getGameFPS() {
        return game_fps;
    }

    // Wordt door MIDlet opgeroepen om dit programma als huidig scherm te definieren.
    void start(){
    	display.setCurrent(this);
        repaint();
    }

	// Controleer of de klok binnen de marge rond twaalf uur staat.
	void check(){
		// gameTime runs over 0..719 minutes. With winMargin 5 a check wins only at 0..5 or
		// 715..719.
		if (gameTime < 720-winMargin && gameTime > winMargin){
			nextAnimStatus = 3;
			animCounter = 0;
			// Each loss doubles the margin while it is below 15: 5, then 10, then 20, where it
			// stays.
			if (winMargin < 15)
				winMargin+=winMargin;
		} else {
			// Winmarge wordt niet aangepast bij winnen.
			resetClock();
			displayMessage("great!");
			nextAnimStatus = 4;
			// The new status is applied only when the pause in advance() runs out, with this
			// counter. A win shows 35 ticks before the fireworks; a loss uses counter 0 and waits
			// for a key.
			animCounter = 35;
		}
	}

    // Soort van switch statement voor de animatie status
    void setAnimStatus(int status, int counter){
		animStatus = status;
		animCounter = counter;
		// Only the clock starts slower, at 20, and entering it always resets the clock.
		if (animStatus != 2)
			game_fps = ANIMATION_FPS;
		else // clock
		{
			game_fps = START_CLOCK_FPS;
			resetClock();
		}
    }

    // Toont een boodschap
    void displayMessage(String msg){
    	dispText = msg;
    	dispTicks = 50;
    }

    // Korte pauze voor de volgende animatiestatus
    void pauze() {
    	pauze = 12;
    }

	void advance(){
		// Doorgeven huidige status
		if (animCounter >= 1){
			// Transitions fire on the last tick, at counter 1. A counter set to 0 never counts
			// down, so that screen stays until a key press.
			if (animCounter == 1 && animStatus == 1) { // start naar klok
				setAnimStatus(2, 0);
			} else
			if (animCounter == 1 && animStatus == 3) { // loose naar klok
				setAnimStatus(2, 0);
			} else
			if (animCounter == 1 && animStatus == 4) { // win naar vuurwerk
				setAnimStatus(5, 0);
			} else
			if (animCounter == 1 && animStatus == 5) { // vuurwerk naar nieuwe klok
				setAnimStatus(2, 0);
			}
			// This still runs after a transition, leaving the counter at -1; any value below 1
			// stops the countdown.
			animCounter--;
		}

    	
		if (animStatus == 2) {
			if (pauze > 0) {
				pauze--;
				if (pauze == 0) {
					// The counter set by check() is passed on here; time stands still for the 12
					// pause ticks.
					setAnimStatus(nextAnimStatus, animCounter);
				}
			} else {
				updateTime();
				calculatePointers();
			}
		}

		if (manager != null) {
			manager.advance();
			// This is copied after this tick's transitions, so the manager sees the current
			// status.
			manager.animStatus = animStatus;
		}
		
		// Bewaar de vorige status
		animStatusOld = animStatus;
		
		// A failing frame is skipped instead of ending the loop.
		try{
			paint(this.getGraphics());
			flushGraphics();
		}
		catch(Exception e){}
		
		// Wacht even tot volgende keer.
		synchronized(this){
			try{
				// wait needs the monitor of this object, hence the synchronized block.
				wait(1);
			}catch(Exception e){}
		}
	}
	
	private void calculatePointers() {
		// Bereken de juiste positie van de minuutwijzer tov het middelpunt
		int minute = gameTime%60; // 0..59
		// Screen y grows downward, so a negative y points up. Minute 20 uses index 5: x = 56/2 =
		// 28, y = 32/2 = 16, pointing right and down.
		if (minute < 15){
			xM_Pointer = xTable[minute]/2;
			yM_Pointer = -yTable[minute]/2;
		} else
		if (minute < 30){
			xM_Pointer = yTable[minute-15]/2;
			yM_Pointer = xTable[minute-15]/2;
		}else
		if (minute < 45){
			xM_Pointer = -xTable[minute-30]/2;
			yM_Pointer = yTable[minute-30]/2;
		}else
		if (minute < 60){
			xM_Pointer = -yTable[minute-45]/2;
			yM_Pointer = -xTable[minute-45]/2;
		}
		// Bereken de juiste positie van de uurwijzer tov het middelpunt
		int hour = gameTime/12;
		// gameTime/12 runs 0..59, one table step per 12 minutes. 180 minutes gives 15: x = 64/3 =
		// 21, y = 0, pointing right.
		if (hour < 15){
			xH_Pointer = xTable[hour]/3;
			yH_Pointer = -yTable[hour]/3;
		} else
		if (hour < 30){
			xH_Pointer = yTable[hour-15]/3;
			yH_Pointer = xTable[hour-15]/3;
		}else
		if (hour < 45){
			xH_Pointer = -xTable[hour-30]/3;
			yH_Pointer = yTable[hour-30]/3;
		}else
		if (hour < 60){
			xH_Pointer = -yTable[hour-45]/3;
			yH_Pointer = -xTable[hour-45]/3;
		}
	}
	
	private void updateTime() {
		gameTicks++;
		// Wordt enkel opgeroepen door de animatie van de klok
		
		// elke twee cycli versnellen:
		if (gameTicks%2==0) {
			// At 4 minutes per frame the fps stops at 40; below that it keeps climbing.
			if (minutesPerFrame==4) {
				if (game_fps<ANIMATION_FPS) {
					game_fps = game_fps + 1;
				}
			} else {
				game_fps = game_fps + 1;
			}
		}
		// bij de maximale fps meer minuten per frame nemen en de fps halveren
		if (game_fps == ANIMATION_FPS && minutesPerFrame<4) {
			// Starting at 20 fps, 40 ticks reach 40 fps, which then becomes 2 minutes per frame at
			// 20 fps. After 40 more ticks it is 4 minutes per frame.
			minutesPerFrame *= 2;
			game_fps /= 2;
		}
		gameTime = gameTime + minutesPerFrame;
		// 719 itself stays unchanged; 718 + 4 = 722 wraps to 2.
		if (gameTime >= 719){
			gameTime %= 720;
		}
		if (antiCheat && gameTime > 16) {
			antiCheat = false;
		}
	}
	
    /**
     * game_fps is left alone here; setAnimStatus sets it.
     */
    private void resetClock() {
		// Klok terug instellen op nul
		antiCheat = true;
		gameTicks = 0;
		gameTime = 0;
		minutesPerFrame = 1;
		manager.resetAnim();
	}

	public void toggleHelp(){
		showHelp = !showHelp;
	}

	protected void keyPressed(int keyCode) {
		// Bekijk de gedrukte toets en verdeel de opdrachten over de andere objecten.
		int gameAction = getGameAction(keyCode);

		// While help is shown, the first press only hides it.
		if(gameAction == FIRE || keyCode == KEY_NUM5){
			manager.resetAnim();
			// Clearing this lets the win jingle play again on the next win screen.
			musicPlaying = false;
			if (!showHelp) {
				if (animStatus == 2 && !antiCheat && pauze == 0) {
					// tijdens het spel: check de stand van de klok
					check();
					pauze();
				} else if (animStatus == 0) { // scherm voor het eerste begin
					setAnimStatus(1, 40);
				} else if (animStatus == 3) {// afloopscherm na verlies
					setAnimStatus(3, 30);
					// On the loss screen a press restarts a 30-tick countdown back to the clock.
					manager.setBack = true;
				} else if (animStatus == 4 || animStatus == 5) {
					setAnimStatus(2, 0); //terug nieuwe klok
				}
			} else {
				showHelp = false;
			}
		}
	}


    // Still need this
    void flushKeys() {
        // getKeyStates clears latched key presses, so stale presses are dropped.
        getKeyStates();
    }



    public synchronized void paint(Graphics g){

  		repainting=true;
  		
  		// Zorg voor een lege achtergrond
		int x = g.getClipX();
		int y = g.getClipY();
		int w = g.getClipWidth();
		int h = g.getClipHeight();

		g.setColor( 0 );
		g.fillRect( x, y, w, h );
	
    	// Teken de achtergrond; tijdens de klok de ingezoomde versie.
    	if (animStatus != 2) {
    		g.drawImage(bg,0,0, g.TOP | g.LEFT);
    	}
    	else
    		g.drawImage(zoom,0,0, g.TOP | g.LEFT);
		try {
			// The manager is made once, from the first clip rectangle. If its constructor throws,
			// it stays null and the next paint tries again.
			if (manager == null)
				manager = new ClockManager(x, y, w, h);
			manager.paint(g);
		} catch(Exception ex) {
		}
		// Logo
		if (animStatus != 2)
			g.drawImage(logo,0,0, g.TOP | g.LEFT);

		if (animStatus == 3) {
			g.drawImage(textLoose,w/2-textLoose.getWidth()/2,25, g.TOP | g.LEFT);
		}
		if (animStatus == 4 || animStatus == 5) {
			g.drawImage(textWin,w/2-textWin.getWidth()/2,150, g.TOP | g.LEFT);
			// musicPlaying makes the jingle start once per win and fireworks stretch.
			if (!musicPlaying && audioPlayer != null) {
				try {
					System.out.println("music playing");
					audioPlayer.setLoopCount(1);
					audioPlayer.start();
				}catch(MediaException me){
				}
				musicPlaying = true;
			}
		}

		if (animStatus == 2) {
			g.setColor(0x3A160F);
			// Dubbele lijn voor klokarmen
			g.drawLine(lineCenterX, lineCenterY, lineCenterX+xM_Pointer, lineCenterY+yM_Pointer);
			// Each hand is drawn four times with 1-pixel offsets, giving a line 2 pixels thick.
			g.drawLine(lineCenterX+1, lineCenterY, lineCenterX+1+xM_Pointer, lineCenterY+yM_Pointer);
			g.drawLine(lineCenterX, lineCenterY+1, lineCenterX+xM_Pointer, lineCenterY+1+yM_Pointer);
			g.drawLine(lineCenterX+1, lineCenterY+1, lineCenterX+1+xM_Pointer, lineCenterY+1+yM_Pointer);
			
			g.drawLine(lineCenterX, lineCenterY, lineCenterX+xH_Pointer, lineCenterY+yH_Pointer);
			g.drawLine(lineCenterX+1, lineCenterY, lineCenterX+1+xH_Pointer, lineCenterY+yH_Pointer);
			g.drawLine(lineCenterX, lineCenterY+1, lineCenterX+xH_Pointer, lineCenterY+1+yH_Pointer);
			g.drawLine(lineCenterX+1, lineCenterY+1, lineCenterX+1+xH_Pointer, lineCenterY+1+yH_Pointer);
		}
		if (showHelp) {
			// Help
			g.drawImage(help,w/2-help.getWidth()/2,0, g.TOP | g.LEFT);
		}

		// Menu
		g.setColor(0xFF0000);
		// Tekst voor rechter soft key
		g.setColor(0xEEEEEE);
		// Anchor 0 is treated as TOP|LEFT.
		g.drawString("Quit",140,200,0);

		repainting=false;
    }
}

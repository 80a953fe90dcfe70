/*
 * Keeps the same status-driven layer stack as ClockManager, with a start sprite in place of the
 * pendulum. paint lazily builds the start, timer, win and fireworks sprites, syncs which are
 * layered for animStatus and draws at the canvas offset. advance steps the active sprite on a tick
 * counter. paint must run before advance and resetAnim, since it creates the sprites.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

public class ClockManagerBackup extends LayerManager {
    /**
     * Static and shared by every instance; each constructor overwrites them.
     */
    static int CANVAS_X, CANVAS_Y, DISP_WIDTH, DISP_HEIGHT;
    int GameTicks = 0;
    public int animStatus=0;
    int oldAnimStatus=0;
    public boolean setBack=false;
    ClockStartAnim myClockStartAnim;
    ClockLooseAnim myClockLooseAnim;
    ClockWinAnim myClockWinAnim;
    VuurwerkAnim myVuurwerkAnim;

    public ClockManagerBackup(int CX, int CY, int DW, int DH) {
        CANVAS_X = CX;
        CANVAS_Y = CY;
        DISP_WIDTH = DW;
        DISP_HEIGHT = DH;
        setViewWindow(0, 0, DISP_WIDTH, DISP_HEIGHT);
        System.out.println("LayerManager created");
    }

    public void paint(Graphics g) throws Exception {
        if (myClockStartAnim == null) {
            myClockStartAnim = new ClockStartAnim(27, 32);
            System.out.println("startanim");
        }
        if (myClockLooseAnim == null) {
            myClockLooseAnim = new ClockLooseAnim(27, 32);
            System.out.println("looseanim");
        }
        if (myClockWinAnim == null) {
            myClockWinAnim = new ClockWinAnim(25, 0);
            System.out.println("winanim");
        }
		    if (myVuurwerkAnim == null) {
		        myVuurwerkAnim = new VuurwerkAnim(7, -7);
            System.out.println("vuurwerkanim");
		    }
        
        if (oldAnimStatus != animStatus) {
          myClockWinAnim.currentFrame=0;
          oldAnimStatus=animStatus;
        }

        if (animStatus==0) {
          remove(myClockStartAnim);
          remove(myClockLooseAnim);
          remove(myClockWinAnim);
  		    remove(myVuurwerkAnim);
        }
        // Status 1 shows the start sprite, which advance moves toward its last frame every fourth
        // tick and then holds.
        if (animStatus==1) { // start
          append(myClockStartAnim);
        }
        if (animStatus==2) { // go
          setBack=false;
          remove(myClockStartAnim);
          remove(myClockLooseAnim);
          remove(myClockWinAnim);
  		    remove(myVuurwerkAnim);
          myClockWinAnim.start();
          myClockLooseAnim.start();
        }
        if (animStatus==3) { // timer
          append(myClockLooseAnim);
        }
        if (animStatus==4) { // win
          append(myClockWinAnim);
        }
  		  // Removing and re-appending the win sprite puts it ahead of the fireworks, which are
  		  // appended after it and so drawn beneath it.
  		  if (animStatus==5) { // VUURWERK
          remove(myClockWinAnim);
          append(myClockWinAnim); // keep the clock drawn above the fireworks
  		    append(myVuurwerkAnim);
  		  }
      
        paint(g, CANVAS_X, CANVAS_Y);
    }

    public void advance() {
        GameTicks++;
        if(animStatus==0) {
          // Pins the shown frame to 0 on every tick, but the sprite's counter keeps its value, so
          // a later status 1 resumes from there unless resetAnim zeroed it.
          myClockStartAnim.standby();
          if ( (GameTicks % 4) == 0) {}
        }
        else if(animStatus==1) {
          if ( (GameTicks % 4) == 0) myClockStartAnim.loop();
        }
        else if(animStatus==3) { // timer
          if ( (GameTicks % 4) == 0) {
            if (!setBack) myClockLooseAnim.loop();
            else myClockLooseAnim.loopBack();
          }
        }
        else if(animStatus==4) { // animStatus 4 - winst
          if ( (GameTicks % 5) == 0) myClockWinAnim.loop();
        }
        else if(animStatus==5) { // vuurwerk rocket
          if ( (GameTicks % 5) == 0) {
              myVuurwerkAnim.loop();
          }
        }
    }

 		/**
 		 * Rewinds the start, win and fireworks sprites; the timer sprite is rewound only by status
 		 * 2 in paint.
 		 */
 		public void resetAnim() {
        myClockStartAnim.reset();
        myClockWinAnim.start();
        myVuurwerkAnim.start();
    }
}

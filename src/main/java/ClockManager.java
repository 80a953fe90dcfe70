/*
 * Drives the clock character's sprites as one layer stack chosen by the public animStatus field.
 * paint builds the four sprites on its first call, then adds or removes layers to match the status
 * and draws them at the canvas offset. advance steps the visible sprites' frames on a tick
 * counter. paint must run once before advance or resetAnim, because the sprites only exist after
 * it. Statuses run 0 standby, 1 talking, 2 go, 3 timer, 4 win and 5 fireworks, and setBack picks
 * whether the timer sprite runs forward or backward.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

public class ClockManager extends LayerManager {
    /**
     * Static, so each new instance overwrites the offset and view size shared with all others.
     */
    static int CANVAS_X, CANVAS_Y, DISP_WIDTH, DISP_HEIGHT;
    int GameTicks = 0;
    public int animStatus=0;
    int oldAnimStatus=0;
    public boolean setBack=false;
    ClockLooseAnim myClockLooseAnim;
    ClockWinAnim myClockWinAnim;
    ClockSlingerAnim myClockSlingerAnim;
    VuurwerkAnim myVuurwerkAnim;

    public ClockManager(int CX, int CY, int DW, int DH) {
        CANVAS_X = CX;
        CANVAS_Y = CY;
        DISP_WIDTH = DW;
        DISP_HEIGHT = DH;
        setViewWindow(0, 0, DISP_WIDTH, DISP_HEIGHT);
        System.out.println("LayerManager created");
    }

    public void paint(Graphics g) throws Exception {
        if (myClockLooseAnim == null) {
            myClockLooseAnim = new ClockLooseAnim(27, 32);
            System.out.println("looseanim");
        }
        if (myClockWinAnim == null) {
            myClockWinAnim = new ClockWinAnim(25, 0);
            System.out.println("winanim");
        }
        if (myClockSlingerAnim == null) {
            myClockSlingerAnim = new ClockSlingerAnim(68, 143);
            System.out.println("slingeranim");
        }
		    if (myVuurwerkAnim == null) {
		        myVuurwerkAnim = new VuurwerkAnim(7, -7);
            System.out.println("vuurwerkanim");
		    }
        
        // A status change only zeroes the win sprite's counter; its shown frame and direction flag
        // stay until start or the next loop.
        if (oldAnimStatus != animStatus) {
          myClockWinAnim.currentFrame=0;
          oldAnimStatus=animStatus;
        }

        // append puts a layer last, below those already present, and moves it there if it was
        // already in; removing an absent layer changes nothing, so these blocks can run on every
        // paint.
        if (animStatus==0) {
          append(myClockSlingerAnim); // standby ipv talk
          remove(myClockLooseAnim);
          remove(myClockWinAnim);
  		    remove(myVuurwerkAnim);
        }
        if (animStatus==1) { // talking
          append(myClockSlingerAnim);
        }
        if (animStatus==2) { // go
          setBack=false;
          remove(myClockLooseAnim);
          remove(myClockSlingerAnim);
          remove(myClockWinAnim);
  		    remove(myVuurwerkAnim);
          // Status 2 keeps no layer and advance has no branch for it; it only rewinds the win and
          // timer sprites for the next round.
          myClockWinAnim.start();
          myClockLooseAnim.start();
          myClockWinAnim.setFrame(0);
        }
        if (animStatus==3) { // timer
          append(myClockLooseAnim); // just to be sure...
          append(myClockSlingerAnim); // talking and ticking
        }
        if (animStatus==4) { // win
          append(myClockWinAnim);
        }
  		  if (animStatus==5) { // VUURWERK
          remove(myClockWinAnim);
          append(myClockWinAnim); // keep the clock drawn above the fireworks
  		    append(myVuurwerkAnim);
  		  }
      
        paint(g, CANVAS_X, CANVAS_Y);
    }

    public void advance() {
        GameTicks++;
        if(animStatus==0) { // stand by
          // Sprites step on every fourth tick, e.g. ticks 4, 8, 12; win and fireworks step on
          // every fifth.
          if ( (GameTicks % 4) == 0) myClockSlingerAnim.loop();
        }
        else if(animStatus==1) { // talking
          if ( (GameTicks % 4) == 0) myClockSlingerAnim.loop();
        }
        else if(animStatus==3) { // timer
          if ( (GameTicks % 4) == 0) {
            myClockSlingerAnim.loop();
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

 		public void resetAnim() {
        myClockWinAnim.start();
        myVuurwerkAnim.start();
    }
}

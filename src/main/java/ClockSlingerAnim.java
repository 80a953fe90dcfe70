/*
 * Draws a pendulum sprite that swings by walking an index back and forth over animSequence, which
 * itself runs frames 0 to 4 and back.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ClockSlingerAnim extends Sprite {
	static int WIDTH = 43;
	static int HEIGHT = 77;
  int myInitialX, myInitialY;
  int currentFrame=0;
  boolean up=true;
  
  int[] animSequence = {0,1,2,3,4,4,3,2,1,0,0};
  
	public ClockSlingerAnim(int x, int y) throws Exception {
		super(Image.createImage("/slinger176.png"), WIDTH, HEIGHT);
    this.myInitialX=x;
    this.myInitialY=y;
    defineReferencePixel(0,0);
    setRefPixelPosition(this.myInitialX,this.myInitialY);
	}
  
  /**
   * The index goes 0 to 10 and back to 0, so the frames shown are
   * 1,2,3,4,4,3,2,1,0,0,0,1,2,3,4,4,... with frame 4 held twice and frame 0 up to three times.
   */
  public void loop() {
    if (up) {
      if (currentFrame < (animSequence.length-1)) {
        currentFrame++;
        if (currentFrame==animSequence.length-1) up=false;
      }
    } else {
        if (currentFrame > 0) {
          currentFrame--;
          if (currentFrame==0) up=true;
        }
    }
    setFrame(animSequence[currentFrame]);
  }
  
  public void start() {
    currentFrame=0;
    up=true;
  }
  
  public void standby() { // go standby after talkings
      setFrame(0);
    }
}

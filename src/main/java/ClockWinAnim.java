/*
 * Plays a win sprite that climbs frames 0 to 4 and falls back to 0.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ClockWinAnim extends Sprite {
	static int WIDTH = 130;
	static int HEIGHT = 146;
  int myInitialX, myInitialY;
  int currentFrame=0;
  boolean up= true;
  
	public ClockWinAnim(int x, int y) throws Exception {
		super(Image.createImage("/klokwin176.png"), WIDTH, HEIGHT);
    this.myInitialX=x;
    this.myInitialY=y;
    defineReferencePixel(0,0);
    setRefPixelPosition(this.myInitialX,this.myInitialY);
	}
  
  /**
   * After falling to 0 it stays there, because up only turns true again in start, e.g. frames
   * 1,2,3,4,3,2,1,0,0.
   */
  public void loop() { // winnen
    if (up) {
      if (currentFrame < 4) {
        currentFrame++;
        if (currentFrame==4) up=false;
      }
    } else {
        if (currentFrame > 0) {
          currentFrame--;
        }
    }
    setFrame(currentFrame);
  }
  
  public void start() {
    currentFrame=0;
    up=true;
  }
  
  public void standby() { // go standby after talkings
      setFrame(0);
    }
  
}

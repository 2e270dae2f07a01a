/*
 * Builds a combination-lock close-up as a scene2d group: a background, four lines of ten stacked
 * images each, a back button, and a transparent top layer of click areas. Each line's images go
 * into a list handed to its own LockListener, and one invisible area per line forwards clicks to
 * that listener. On every frame, act asks the four listeners for their current indexes and, once
 * they read 2, 5, 6 and 2, opens the lock through AllLevel1Items a single time. Textures are
 * queued and loaded synchronously before any image is built, and the scene starts hidden and fully
 * transparent.
 */
package com.brivarix.blood_house_escape.levels.level1Cellar.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level1Cellar.AllLevel1Items;
import com.brivarix.blood_house_escape.listeners.LockListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

/**
 * Holds all forty Cipher images, the four LockListeners and the isClosed flag; act and
 * loadTextures are the only members other classes can call besides the inherited Group ones.
 */
public class LockScene extends Group {
	/**
	 * Starts true and is set false once the matching indexes are seen, so the unlock calls in act
	 * run at most once per LockScene instance.
	 */
	private boolean isClosed = true;

    private BackButtons backButtons;
    private Image backGround;
    /**
     * Each of the four lists holds ten Cipher images in positions 0 to 9, where position i was
     * built from texture i-k.png for line k; these lists are what the LockListeners are
     * constructed with.
     */
    private ArrayList<Cipher> firstLine;
    private ArrayList<Cipher> secondLine;
    private ArrayList<Cipher> thirdLine;
    private ArrayList<Cipher> fourthLine;
    /**
     * Used in this class only to fill the lists and to make the first image of each line visible.
     */
    private Cipher first01;
    private Cipher first02;
    private Cipher first03;
    private Cipher first04;
    private Cipher first05;
    private Cipher first06;
    private Cipher first07;
    private Cipher first08;
    private Cipher first09;
    private Cipher first10;
    private Cipher second01;
    private Cipher second02;
    private Cipher second03;
    private Cipher second04;
    private Cipher second05;
    private Cipher second06;
    private Cipher second07;
    private Cipher second08;
    private Cipher second09;
    private Cipher second10;
    private Cipher third01;
    private Cipher third02;
    private Cipher third03;
    private Cipher third04;
    private Cipher third05;
    private Cipher third06;
    private Cipher third07;
    private Cipher third08;
    private Cipher third09;
    private Cipher third10;
    private Cipher fourth01;
    private Cipher fourth02;
    private Cipher fourth03;
    private Cipher fourth04;
    private Cipher fourth05;
    private Cipher fourth06;
    private Cipher fourth07;
    private Cipher fourth08;
    private Cipher fourth09;
    private Cipher fourth10;
    
    /**
     * One listener per line; FinalLayer attaches each to a click area and act reads
     * getCurrentLineIndex from each, so both work with the same four instances.
     */
    private LockListener clickListener01;
    private LockListener clickListener02;
    private LockListener clickListener03;
    private LockListener clickListener04;

    public LockScene() {
        // Must run before any get call below, since get needs the assets already loaded and
        // loadTextures blocks on finishLoading.
        loadTextures();
        
        setVisible(false);
        // Actions.alpha with a zero duration sets the group's alpha to 0 on the first act instead
        // of fading, so the scene is both hidden and transparent until something else changes it.
        addAction(Actions.alpha(0f, 0f));

        backButtons = new BackButtons();
        // Only the backArea child of BackButtons gets this listener; it returns to the table view
        // through AllLevel1Items and then lets ClickListener finish its own click handling.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel1Items.backFromLockToTable1();

                super.clicked(event, x, y);
            }
        });
        
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level1/cellar/13.jpg", Texture.class));
        
        firstLine = new ArrayList<Cipher>();
        secondLine = new ArrayList<Cipher>();
        thirdLine = new ArrayList<Cipher>();
        fourthLine = new ArrayList<Cipher>();
        
        first01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/0-1.png", Texture.class));
        // Cipher hides each image in its constructor, so only the first image of every line, made
        // visible here and at the matching lines below, shows when the scene opens.
        first01.setVisible(true);
        first02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/1-1.png", Texture.class));
        first03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/2-1.png", Texture.class));
        first04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/3-1.png", Texture.class));
        first05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/4-1.png", Texture.class));
        first06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/5-1.png", Texture.class));
        first07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/6-1.png", Texture.class));
        first08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/7-1.png", Texture.class));
        first09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/8-1.png", Texture.class));
        first10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/9-1.png", Texture.class));

        second01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/0-2.png", Texture.class));
        second01.setVisible(true);
        second02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/1-2.png", Texture.class));
        second03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/2-2.png", Texture.class));
        second04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/3-2.png", Texture.class));
        second05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/4-2.png", Texture.class));
        second06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/5-2.png", Texture.class));
        second07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/6-2.png", Texture.class));
        second08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/7-2.png", Texture.class));
        second09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/8-2.png", Texture.class));
        second10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/9-2.png", Texture.class));
        
        third01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/0-3.png", Texture.class));
        third01.setVisible(true);
        third02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/1-3.png", Texture.class));
        third03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/2-3.png", Texture.class));
        third04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/3-3.png", Texture.class));
        third05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/4-3.png", Texture.class));
        third06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/5-3.png", Texture.class));
        third07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/6-3.png", Texture.class));
        third08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/7-3.png", Texture.class));
        third09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/8-3.png", Texture.class));
        third10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/9-3.png", Texture.class));
        
        fourth01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/0-4.png", Texture.class));
        fourth01.setVisible(true);
        fourth02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/1-4.png", Texture.class));
        fourth03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/2-4.png", Texture.class));
        fourth04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/3-4.png", Texture.class));
        fourth05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/4-4.png", Texture.class));
        fourth06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/5-4.png", Texture.class));
        fourth07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/6-4.png", Texture.class));
        fourth08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/7-4.png", Texture.class));
        fourth09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/8-4.png", Texture.class));
        fourth10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level1/cipher/9-4.png", Texture.class));

        // List order is what the indexes checked in act refer to: for example, index 2 in
        // firstLine is first03, built from 2-1.png.
        firstLine.add(first01);
        firstLine.add(first02);
        firstLine.add(first03);
        firstLine.add(first04);
        firstLine.add(first05);
        firstLine.add(first06);
        firstLine.add(first07);
        firstLine.add(first08);
        firstLine.add(first09);
        firstLine.add(first10);
        secondLine.add(second01);
        secondLine.add(second02);
        secondLine.add(second03);
        secondLine.add(second04);
        secondLine.add(second05);
        secondLine.add(second06);
        secondLine.add(second07);
        secondLine.add(second08);
        secondLine.add(second09);
        secondLine.add(second10);
        thirdLine.add(third01);
        thirdLine.add(third02);
        thirdLine.add(third03);
        thirdLine.add(third04);
        thirdLine.add(third05);
        thirdLine.add(third06);
        thirdLine.add(third07);
        thirdLine.add(third08);
        thirdLine.add(third09);
        thirdLine.add(third10);
        fourthLine.add(fourth01);
        fourthLine.add(fourth02);
        fourthLine.add(fourth03);
        fourthLine.add(fourth04);
        fourthLine.add(fourth05);
        fourthLine.add(fourth06);
        fourthLine.add(fourth07);
        fourthLine.add(fourth08);
        fourthLine.add(fourth09);
        fourthLine.add(fourth10);
        
        // Each listener is bound to one list; the indexes checked in act are whatever these report
        // for their own list.
        clickListener01 = new LockListener(firstLine);
        clickListener02 = new LockListener(secondLine);
        clickListener03 = new LockListener(thirdLine);
        clickListener04 = new LockListener(fourthLine);
        
        
        // Add order sets drawing and hit order: the background at the bottom, then the forty
        // images, the back buttons, and FinalLayer last, so FinalLayer's invisible areas sit over
        // everything and are hit-tested first wherever they overlap the actors beneath.
        addActor(backGround);
        for (Cipher cipher : firstLine) {
            addActor(cipher);
		}
        for (Cipher cipher : secondLine) {
            addActor(cipher);
		}
        for (Cipher cipher : thirdLine) {
            addActor(cipher);
		}
        for (Cipher cipher : fourthLine) {
            addActor(cipher);
		}
        addActor(backButtons);
        // FinalLayer is an inner class that reads clickListener01 to 04 from this instance in its
        // constructor, so it has to be created after those fields are assigned; created earlier it
        // would pass null listeners.
        addActor(new FinalLayer());
    }

    @Override
    public void act(float delta) {
    	if (isClosed) {
    		// Worked case: the lock opens only on the frame where the four listeners report 2, 5,
    		// 6 and 2 for lines one to four; any other combination, such as 2, 5, 6, 3, leaves
    		// isClosed true and is checked again on the next frame.
    		if (clickListener01.getCurrentLineIndex() == 2 && clickListener02.getCurrentLineIndex() == 5 && clickListener03.getCurrentLineIndex() == 6 && clickListener04.getCurrentLineIndex() == 2) {
    			AllLevel1Items.getTable1Scene().openLock();
    			// Clearing isClosed here stops these three calls from repeating on later frames
    			// while the indexes stay at the matching values.
    			isClosed = false;
    			
    			AllLevel1Items.backFromLockToTable1();
    			
    			AllLevel1Items.getMainScene().openedLockerOn();
    		}
    	}
        // Runs after the check, so this group's actions and children still update on the frame the
        // lock opens.
        super.act(delta);
    }
    
    public void loadTextures() {
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cellar\\13.jpg", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\0-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\0-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\0-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\0-4.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\1-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\1-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\1-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\1-4.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\2-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\2-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\2-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\2-4.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\3-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\3-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\3-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\3-4.png", Texture.class);   
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\4-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\4-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\4-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\4-4.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\5-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\5-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\5-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\5-4.png", Texture.class);   
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\6-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\6-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\6-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\6-4.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\7-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\7-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\7-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\7-4.png", Texture.class);   
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\8-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\8-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\8-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\8-4.png", Texture.class);    
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\9-1.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\9-2.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\9-3.png", Texture.class);
    	ZombieQuestGame.getInstance().getManager().load("data\\level1\\cipher\\9-4.png", Texture.class);   
    	// Synchronous load: without it the get calls in the constructor would run before the
    	// textures are ready.
    	ZombieQuestGame.getInstance().getManager().finishLoading();
    	System.out.println("44");
    }
    
    /**
     * Click layer made of plain Actors, which draw nothing and only catch input; first and sec
     * cover the surroundings and close the inventory, while the four areas forward clicks to the
     * line listeners.
     */
    private class FinalLayer extends Group {
        private Actor first = new Actor();
        private Actor sec;
        private Actor firstArea;
        private Actor secondArea;
        private Actor thirdArea;
        private Actor fourthArea;

        public FinalLayer() {
            // first spans 719 by 425 from the origin; the dial areas added after it sit on top, so
            // clicks inside a dial area reach that area's listener rather than first.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Clicking outside the dials hides the inventory if it is open. setClosed() is
                    // called only when isOpen() was true.
                    if(AllLevel1Items.getInventory().isOpen()){
                        AllLevel1Items.getInventory().getAnimatedActor().hide();
                        AllLevel1Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            sec = new Actor();
            // sec covers x 719 to 800 and y 81 to 425, a strip beside first; the part of that side
            // below y 81 is left to the actors underneath.
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Same handling as first's listener, for clicks in the sec strip.
                    if(AllLevel1Items.getInventory().isOpen()) {
                        AllLevel1Items.getInventory().getAnimatedActor().hide();
                        AllLevel1Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            firstArea = new Actor();
            // The four areas are each 59 wide and 241 tall from y 120, starting at x 215, 277, 340
            // and 402; the gaps of 3 or 4 pixels between them, for example x 274 to 277, fall
            // through to first.
            firstArea.setBounds(215, 120, 59, 241);
            // Each area passes its clicks to the listener that owns the matching line list.
            firstArea.addListener(clickListener01);
            
            secondArea = new Actor();
            secondArea.setBounds(277, 120, 59, 241);
            secondArea.addListener(clickListener02);
            
            thirdArea = new Actor();
            thirdArea.setBounds(340, 120, 59, 241);
            thirdArea.addListener(clickListener03);
            
            fourthArea = new Actor();
            fourthArea.setBounds(402, 120, 59, 241);
            fourthArea.addListener(clickListener04);
            
            // first is added before the areas, so the areas are hit before it where they overlap.
            addActor(first);
            addActor(sec);
            addActor(firstArea);
            addActor(secondArea);
            addActor(thirdArea);
            addActor(fourthArea);
        }
    }
    /**
     * An Image that is invisible from construction, so each line shows only the images explicitly
     * made visible.
     */
    class Cipher extends Image {

		public Cipher(Texture texture) {
			super(texture);
			setVisible(false);
		}
    	
    }
}

/*
 * Builds a close-up scene as a scene2d Group, with a bottle to pick up, a slot that takes the
 * plate item, and a three-ring rotation puzzle whose solution reveals a key to pick up. Textures
 * are loaded synchronously first. GameLayer then draws the window and three concentric plates,
 * while FinalGameLayer turns drags into one-degree rotations of the ring that was touched. After
 * every drag step, checkRightRotation folds the plate angles and, once all three match,
 * changeVisible swaps the puzzle for the opened-locker and key images. The outer fields
 * plate1..plate3, platesArea, gameArea, keyArea, touchedCircle and the last drag point are shared
 * state written by the inner layers' constructors and listeners, so those layers must be built
 * before any input arrives.
 */
package com.brivarix.blood_house_escape.levels.level5Nursery.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level5Nursery.AllLevel5Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BoxScene extends Group {

    /**
     * Back button group; it is hidden while the puzzle is open so its hotspot cannot be reached,
     * and shown again on close or solve.
     */
    private BackButtons backButtons;
    /**
     * The two puzzle layers are always shown and hidden together: gameLayer only draws the plates
     * and finalGameLayer only receives the touches.
     */
    private GameLayer gameLayer;
    private FinalGameLayer finalGameLayer;
    
    /**
     * Three concentric plates created by GameLayer; each rotates about the same pivot, and
     * checkRightRotation compares their angles.
     */
    private Image plate1;
    private Image plate2;
    private Image plate3;
    private Actor platesArea;
    private Image backGround;
    private Image bottle;
    /**
     * Plate image shown in the box once the plate item is used on plateArea, and hidden again when
     * the puzzle is solved.
     */
    private Image plate;
    private Image openedLocker;
    private Image key;
    /**
     * Key pickup hotspot, created hidden by FinalLayer and enabled only by changeVisible after the
     * puzzle is solved.
     */
    private Actor keyArea;
    /**
     * Hotspot over the placed plate that opens the puzzle; it has plateArea's exact bounds and
     * replaces it once the plate is placed.
     */
    private Actor gameArea;

    int i = 0;
    /**
     * Last touch point of the current drag in platesArea coordinates; touchDown seeds it and each
     * rotation step in touchDragged overwrites it, so direction is judged between consecutive drag
     * events.
     */
    float firstX;
    float firstY;
    /**
     * r1..r3 hold the plate angles folded into 0..359 by checkRightRotation.
     */
    int r1;
    int r2;
    int r3;
    /**
     * Ring the current drag started on: 0 for none, 1 outer (plate1), 2 middle (plate2), 3 inner
     * (plate3). It is fixed at touchDown, so a drag that leaves the ring keeps turning the same
     * plate.
     */
    private int touchedCircle;


    /**
     * Queues every texture this scene and its inner layers fetch, then finishLoading blocks until
     * all are loaded; the constructor calls it first because AssetManager.get throws for an asset
     * that is not loaded yet.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/1-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/obj2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/okno.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/okno-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/okno-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/okno-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level5/nursery/okno-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public BoxScene() {
        loadTextures();
        // Starts hidden and at alpha 0, so the scene only appears when other code shows it; the
        // zero-duration alpha action takes effect on the first act.
        setVisible(false);
        addAction(Actions.alpha(0, 0));
        backButtons = new BackButtons();
        // The back hotspot hands navigation to AllLevel5Items.backFromBoxToMain.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel5Items.backFromBoxToMain();
                super.clicked(event, x, y);
            }
        });
        
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/1.jpg", Texture.class));
        bottle = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/1-1.png", Texture.class));

        openedLocker = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/1-2.png", Texture.class));
        // Locker, key and placed plate start hidden; plate placement and changeVisible reveal
        // them.
        openedLocker.setVisible(false);
        key = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/1-3.png", Texture.class));
        key.setVisible(false);
        plate = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/1-4.png", Texture.class));
        plate.setVisible(false);

        // Built before FinalLayer and before any input. GameLayer assigns plate1..plate3 and
        // FinalGameLayer assigns platesArea, which the rotate and check methods use.
        gameLayer = new GameLayer();
        finalGameLayer = new FinalGameLayer();

        // Children are drawn in insertion order and scene2d hit-tests from the last child
        // backwards, so FinalLayer's hotspots sit above the back buttons and finalGameLayer, added
        // last, takes input over everything while visible.
        addActor(backGround);
        addActor(bottle);
        addActor(openedLocker);
        addActor(key);
        addActor(plate);
        addActor(gameLayer);
        addActor(backButtons);
        // FinalLayer is created here and assigns gameArea and keyArea, which changeVisible
        // dereferences; the instance itself is not kept in a field.
        addActor(new FinalLayer());
        addActor(finalGameLayer);

    }

    /**
     * Adds angle degrees to the plate's current rotation; scene2d does not wrap the value, so it
     * can pass 360, which checkRightRotation handles.
     */
    public void rotatePlate1(float angle) {
        System.out.println("rotate1");
        plate1.rotateBy(angle);
    }

    public void rotatePlate2(float angle) {
        System.out.println("rotate2");
        plate2.rotateBy(angle);
    }

    public void rotatePlate3(float angle) {
        System.out.println("rotate3");
        plate3.rotateBy(angle);
    }

    /**
     * Purely visual layer with the window frame, three plates and a close button image, and no
     * listeners of its own; FinalGameLayer, shown and hidden together with it, handles all input.
     */
    private class GameLayer extends Group {

        private float centerX;
        private float centerY;
        private Image window;
        private Image closeButton;
        
        public GameLayer() {
            setVisible(false);
            // Pivot shared by all three plates; FinalGameLayer uses the same numbers as the center
            // of its hit circles, so the ring tapped and the plate turned line up.
            centerX = 389;
            centerY = 218.78023f;

            window = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/okno.png", Texture.class));

            plate1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/okno-2.png", Texture.class));
            plate1.setOrigin(centerX, centerY);
            // Starting angles 10, 40 and 80 differ, so the puzzle is not solved at start; each is
            // a whole number, so one-degree steps keep the angles whole.
            plate1.rotateBy(10);
            System.out.println(plate1.getRotation() + " plate 1 rotation by default");

            plate2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/okno-3.png", Texture.class));
            plate2.setOrigin(centerX, centerY);
            plate2.rotateBy(40);

            plate3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/okno-4.png", Texture.class));
            plate3.setOrigin(centerX, centerY);
            plate3.rotateBy(80);

            // Added last so it draws over the plates; clicks there are handled by closeArea in
            // FinalGameLayer, not by this image.
            closeButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/okno-1.png", Texture.class));

            addActor(window);
            addActor(plate1);
            addActor(plate2);
            addActor(plate3);
            addActor(closeButton);
        }
    }
    
    /**
     * Solved state: hides both puzzle layers and the placed plate, shows the opened locker and
     * key, disables gameArea so the puzzle cannot be reopened, and enables keyArea so the next tap
     * picks up the key.
     */
    private void changeVisible(){
        this.gameLayer.setVisible(false);
        this.finalGameLayer.setVisible(false);
        this.plate.setVisible(false);
        
        this.openedLocker.setVisible(true);
        this.key.setVisible(true);
        
        this.gameArea.setVisible(false);
        this.keyArea.setVisible(true);
        
        this.backButtons.setVisible(true);
    }

    /**
     * Debug output of the raw, unfolded plate angles.
     */
    public void printRotations(){
        System.out.println("plate1 - " + plate1.getRotation());
        System.out.println("plate2 - " + plate2.getRotation());
        System.out.println("plate3 - " + plate3.getRotation());
    }
    
    public void checkRightRotation(){
        System.out.println("check");
        // A plate that reaches exactly plus or minus 360 is reset to 0; because every step is
        // exactly one degree from a whole-number start, the angle passes through 360 exactly and
        // so stays strictly between -360 and 360.
        if((int)plate1.getRotation()==360 || (int)plate1.getRotation()==-360) plate1.setRotation(0);
        if((int)plate2.getRotation()==360 || (int)plate2.getRotation()==-360) plate2.setRotation(0);
        if((int)plate3.getRotation()==360 || (int)plate3.getRotation()==-360) plate3.setRotation(0);
        
        // Negative angles are raised by 360, giving values in 0..359; for example, a plate turned
        // from 80 down through 0 to -350 gives r3 = 10, matching plate1 left at its starting 10.
        if(plate1.getRotation() < 0 ) r1=(int)plate1.getRotation()+360;
        else r1=(int)plate1.getRotation();

        if(plate2.getRotation() < 0 ) r2=(int)plate2.getRotation()+360;
        else r2=(int)plate2.getRotation();

        if(plate3.getRotation() < 0 ) r3=(int)plate3.getRotation()+360;
        else r3=(int)plate3.getRotation();

        // Only relative alignment matters: the puzzle counts as solved whenever all three folded
        // angles are equal, whatever that common angle is.
        if(r1==r2 && r1==r3){
            changeVisible();
        }
    }

    /**
     * Input layer for the puzzle: while visible it captures touches over the scene, maps a press
     * to a ring and turns drags into one-degree steps of that ring's plate.
     */
    private class FinalGameLayer extends Group {
        
        private final float centerX;
        private final float centerY;
        private Actor first;
        private Actor sec;
        private Actor closeArea;
        
        public FinalGameLayer() {
            centerX = 389;
            centerY = 218.78023f;
            
            // first and sec together cover the scene except the corner with x at 719 or more and y
            // below 81; they only close an open inventory. platesArea, added after them with full
            // bounds, is hit first wherever they overlap.
            first = new Actor();
            first.setBounds(0,0,719, 425);
            first.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Each handler here first hides and closes the inventory panel if it is open,
                    // so a tap on the scene dismisses it before doing anything else.
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719,81,81,344);
            sec.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            // Clears the ring selection at construction; the layer stays hidden until gameArea
            // shows it.
            touchedCircle = 0;
            setVisible(false);
            closeArea = new Actor();
            closeArea.setBounds(610,329,69,69);
            // Closing keeps the plates' current angles, so reopening the puzzle through gameArea
            // resumes where the player left off.
            closeArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    gameLayer.setVisible(false);
                    finalGameLayer.setVisible(false);
                    backButtons.setVisible(true);
                    super.clicked(event, x, y);
                }
            });
            // Concentric circles of radius 170, 126 and 84 around the plate pivot define three
            // rings in platesArea's local coordinates.
            Circle circle1 = new Circle(centerX, centerY, 170);
            Circle circle2 = new Circle(centerX, centerY, 126);
            Circle circle3 = new Circle(centerX, centerY, 84);
            platesArea = new Actor();
            platesArea.setBounds(0, 0, 800,425);
            platesArea.addListener(new ClickListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    firstX = x;
                    firstY = y;
                    // Later checks override earlier ones, so the innermost match wins: a press 100
                    // units right of the center lies in circle1 and circle2 but not circle3, so
                    // touchedCircle becomes 2; beyond 170 it stays 0 and drags turn nothing.
                    touchedCircle = 0;
                    if(circle1.contains(x,y) && !circle2.contains(x,y) && !circle3.contains(x,y)) touchedCircle = 1;
                    if(circle2.contains(x,y) && !circle3.contains(x,y)) touchedCircle = 2;
                    if(circle3.contains(x,y)) touchedCircle = 3;
                    // ClickListener returns true for an accepted press, and scene2d only sends
                    // touchDragged to a listener that accepted the touchDown.
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Each drag event turns the chosen plate by exactly one degree, whatever the
                    // distance moved, so speed depends on how often drag events arrive. The
                    // quadrant of the current point (y grows upward) and the move since the last
                    // point decide the sign. In every quadrant, the branch giving +1 is a move in
                    // the counterclockwise direction there, and positive rotation in scene2d is
                    // counterclockwise, so the plate follows the finger.
                    switch(touchedCircle){
                        case 1:
                            // Upper right: a move left or up gives +1, otherwise -1; for instance,
                            // going from (500, 300) to (495, 302) moves left, so plate1 turns by
                            // +1.
                            if(x > centerX && y > centerY) {
                                System.out.println("zone 1");
                                if(firstX > x || y > firstY) {
                                    rotatePlate1(1);
                                    firstX = x;
                                    firstY = y;
                                } else {
                                    rotatePlate1(-1);
                                    firstX = x;
                                    firstY = y;
                                }
                            }
                            // Lower right: a move left or down is clockwise here and gives -1.
                            if(x > centerX && y < centerY) {
                                System.out.println("zone 2");
                                if(firstX > x || y < firstY)
                                {
                                    rotatePlate1(-1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate1(1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            // Lower left: a move left or up is clockwise here and gives -1.
                            if(x < centerX && y < centerY) {
                                System.out.println("zone 3");
                                if(firstX > x || y > firstY)
                                {
                                    rotatePlate1(-1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate1(1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            // Upper left: a move left or down is counterclockwise and gives +1. A
                            // point exactly on either center line matches no quadrant, so it
                            // neither rotates a plate nor updates firstX and firstY.
                            if(x < centerX && y > centerY) {
                                System.out.println(" 4");
                                if(firstX > x || y < firstY){
                                    rotatePlate1(1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate1(-1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            break;
                        // Same quadrant rules as case 1, applied to the middle plate.
                        case 2:
                            if(x > centerX && y > centerY) {
                                System.out.println("zone 1");
                                if(firstX > x || y > firstY) {
                                    rotatePlate2(1);
                                    firstX = x;
                                    firstY = y;
                                } else {
                                    rotatePlate2(-1);
                                    firstX = x;
                                    firstY = y;
                                }
                            }
                            if(x > centerX && y < centerY) {
                                System.out.println("zone 2");
                                if(firstX > x || y < firstY)
                                {
                                    rotatePlate2(-1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate2(1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            if(x < centerX && y < centerY) {
                                System.out.println("zone 3");
                                if(firstX > x || y > firstY)
                                {
                                    rotatePlate2(-1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate2(1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            if(x < centerX && y > centerY) {
                                System.out.println(" 4");
                                if(firstX > x || y < firstY){
                                    rotatePlate2(1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate2(-1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            break;
                        // Same quadrant rules, applied to the inner plate.
                        case 3:
                            if(x > centerX && y > centerY) {
                                System.out.println("zone 1");
                                if(firstX > x || y > firstY) {
                                    rotatePlate3(1);
                                    firstX = x;
                                    firstY = y;
                                } else {
                                    rotatePlate3(-1);
                                    firstX = x;
                                    firstY = y;
                                }
                            }
                            if(x > centerX && y < centerY) {
                                System.out.println("zone 2");
                                if(firstX > x || y < firstY)
                                {
                                    rotatePlate3(-1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate3(1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            if(x < centerX && y < centerY) {
                                System.out.println("zone 3");
                                if(firstX > x || y > firstY)
                                {
                                    rotatePlate3(-1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate3(1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            if(x < centerX && y > centerY) {
                                System.out.println(" 4");
                                if(firstX > x || y < firstY){
                                    rotatePlate3(1);
                                    firstX=x;
                                    firstY=y;
                                } else {
                                    rotatePlate3(-1);
                                    firstX=x;
                                    firstY=y;
                                }
                            }
                            break;
                    }
                    // The solution is checked after every drag event, including events that turned
                    // nothing.
                    checkRightRotation();
                    super.touchDragged(event, x, y, pointer);
                }
            });
            addActor(first);
            addActor(sec);
            addActor(platesArea);
            addActor(closeArea);
        }
    }

    /**
     * Clickable hotspots over the box background: the bottle pickup, the plate slot, the puzzle
     * opener and, after solving, the key pickup. Its first and sec catchers lie beneath these
     * hotspots and only dismiss the inventory.
     */
    private class FinalLayer extends Group {

        private Actor first;
        private Actor sec;
        private Actor bottleArea;
        private Actor plateArea;
        
	public FinalLayer() {
            first = new Actor();
            first.setBounds(0,0,719, 425);
            first.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719,81,81,344);
            sec.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            // The bottle hotspot works once: it hides itself and the bottle image, then opens a
            // pickup window.
            bottleArea = new Actor();
            bottleArea.setBounds(67,241,125,167);
            bottleArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    bottleArea.setVisible(false);
                    bottle.setVisible(false);
                    Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj1.png");
                    // The instance initializer resizes and places the window's item image before
                    // the window is added.
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture) {
                        { item.setSize(140, 213); item.setPosition(334, 129);}
                    };
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if(AllLevel5Items.getInventory().isOpen()){
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            // The bottle enters the inventory as "bigBottle5" when the pickup
                            // window is pressed, while the key below is added on a completed
                            // click.
                            Inventory.Slots.addSlot("bigBottle5", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });
            
            plateArea = new Actor();
            plateArea.setBounds(246,131,181,125);
            plateArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Acts only when the inventory's selected item is "bigPlate"; any other
                    // selection leaves the slot unchanged.
                    if(AllLevel5Items.getInventory().getSelectedItemName().equals("bigPlate")){
                        // Swaps plateArea for gameArea, which has identical bounds, so later taps
                        // on the same spot open the puzzle; the plate is then removed from its
                        // inventory slot and from the main slot.
                        plateArea.setVisible(false);
                        plate.setVisible(true);
                        gameArea.setVisible(true);
                        AllLevel5Items.getInventory().clearInventorySlot("bigPlate");
                        AllLevel5Items.getInventory().clearMainSlot();
                    }
                    super.clicked(event, x, y);
                }
            });
            
            gameArea = new Actor();
            gameArea.setBounds(246,131,181,125);
            gameArea.setVisible(false);
            gameArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // The back buttons are hidden so their hotspot cannot be reached during the
                    // puzzle, and both puzzle layers open at once.
                    backButtons.setVisible(false);
                    gameLayer.setVisible(true);
                    finalGameLayer.setVisible(true);
                    super.clicked(event, x, y);
                }
            });
            
            keyArea = new Actor();
            keyArea.setBounds(366,69,101,98);
            keyArea.setVisible(false);
            keyArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(AllLevel5Items.getInventory().isOpen()){
                        AllLevel5Items.getInventory().getAnimatedActor().hide();
                        AllLevel5Items.getInventory().setClosed();
                    }
                    // Like the bottle, the key is taken once; hiding keyArea and the key image
                    // prevents a second pickup window.
                    keyArea.setVisible(false);
                    key.setVisible(false);
                    Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level5/nursery/obj2.png");
                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
                    pickUpItemWindow.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if(AllLevel5Items.getInventory().isOpen()){
                                AllLevel5Items.getInventory().getAnimatedActor().hide();
                                AllLevel5Items.getInventory().setClosed();
                            }
                            // Stored under the name "bigKey5" with the obj2 texture.
                            Inventory.Slots.addSlot("bigKey5", texture);
                            super.clicked(event, x, y);
                        }
                    });
                    addActor(pickUpItemWindow);
                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(bottleArea);
            addActor(plateArea);
            addActor(gameArea);
            addActor(keyArea);
        }
    }

}

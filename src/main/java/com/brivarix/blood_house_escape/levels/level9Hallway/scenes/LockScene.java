/*
 * Runs a four-column combination lock drawn as stacked images and opens a box when the columns
 * show the required values. Each column is a list of ten Cipher images, and only the first one is
 * visible at the start. One LockListener per column is built from that list, attached to an
 * invisible hit area over the column, and polled for its current index in act. When the four
 * indices read 2, 7, 2, 7, the scene latches isOpened, calls openBox() on the box scene and calls
 * AllLevel9Items.backFromLockToBox1(), which happens at most once per instance. The constructor
 * loads the textures before fetching any of them, and the regions outside the columns close an
 * open inventory.
 */
package com.brivarix.blood_house_escape.levels.level9Hallway.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level9Hallway.AllLevel9Items;
import com.brivarix.blood_house_escape.listeners.LockListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The constructor leaves this group hidden and at zero alpha, so code outside this class must make
 * it visible and raise its alpha before it can be seen or touched.
 */
public class LockScene extends Group {

    private BackButtons backButtons;
    private Image backGround;

    Texture texture;

    /**
     * One image in one column; it starts invisible so that only the Cipher the constructor marks
     * visible shows at first.
     */
    class Cipher extends Image {

        public Cipher(Texture texture) {
            super(texture);
            setVisible(false);
        }
    }

    /**
     * Each list holds one column's ten Ciphers and is handed to that column's LockListener. The
     * lists are filled in the number order of the texture names, so index n holds the image built
     * from the "n-" texture.
     */
    private ArrayList<Cipher> firstLine;
    private ArrayList<Cipher> secondLine;
    private ArrayList<Cipher> thirdLine;
    private ArrayList<Cipher> fourthLine;

    /**
     * These fields are only used in the constructor to build the column lists; after that the
     * Ciphers are reached through the lists and the group.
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
     * Becomes true on the first frame the combination matches; nothing in this class clears it, so
     * openBox and the navigation back run only once per LockScene.
     */
    private boolean isOpened;

    /**
     * One listener per column, created in the constructor from that column's list; act polls the
     * same objects that FinalLayer attaches to the column areas.
     */
    private LockListener clickListener01;
    private LockListener clickListener02;
    private LockListener clickListener03;
    private LockListener clickListener04;


    /**
     * Checks the combination on every frame before the normal child actions run. For example,
     * indices 2, 7, 2, 7 open the lock, while 2, 7, 2, 6 or any other tuple leaves it shut and the
     * check repeats on the next frame.
     */
    @Override
    public void act(float delta) {

        if (!isOpened) {
            if (clickListener01.getCurrentLineIndex() == 2 && clickListener02.getCurrentLineIndex() == 7 && clickListener03.getCurrentLineIndex() == 2 && clickListener04.getCurrentLineIndex() == 7) {
                isOpened = true;
                // The box state is changed first, then the scene leaves through the same call the
                // back area uses.
                AllLevel9Items.getBox1Scene().openBox();
                AllLevel9Items.backFromLockToBox1();
            }
        }

        super.act(delta);
    }

    /**
     * Queues the background and forty textures, named by a number 0 to 9 and a column 1 to 4, then
     * blocks in finishLoading until everything queued is loaded. It must run before the get calls
     * in the constructor.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level9/hallway/23.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\0-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\0-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\0-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\0-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\1-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\1-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\1-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\1-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\2-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\2-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\2-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\2-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\3-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\3-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\3-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\3-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\4-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\4-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\4-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\4-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\5-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\5-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\5-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\5-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\6-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\6-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\6-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\6-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\7-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\7-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\7-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\7-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\8-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\8-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\8-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\8-4.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\9-1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\9-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\9-3.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data\\level9\\cipher2\\9-4.png", Texture.class);

        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    public LockScene() {
        loadTextures();
        setVisible(false);
        // Alpha drops to zero through a zero-length action on top of being hidden, so showing the
        // scene needs both visibility and alpha changed.
        addAction(Actions.alpha(0.0f, 0.0f));

        backButtons = new BackButtons();

        // Leaving through the back area does not touch isOpened, so an unopened lock can still be
        // solved on a later visit.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel9Items.backFromLockToBox1();
                super.clicked(event, x, y);
            }
        });


        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level9/hallway/23.jpg", Texture.class));

        firstLine = new ArrayList<Cipher>();
        secondLine = new ArrayList<Cipher>();
        thirdLine = new ArrayList<Cipher>();
        fourthLine = new ArrayList<Cipher>();

        first01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/0-1.png", Texture.class));
        // Only the first Cipher of each column starts visible, so every column first shows the
        // image from its "0-" texture.
        first01.setVisible(true);
        first02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/1-1.png", Texture.class));
        first03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/2-1.png", Texture.class));
        first04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/3-1.png", Texture.class));
        first05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/4-1.png", Texture.class));
        first06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/5-1.png", Texture.class));
        first07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/6-1.png", Texture.class));
        first08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/7-1.png", Texture.class));
        first09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/8-1.png", Texture.class));
        first10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/9-1.png", Texture.class));

        second01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/0-2.png", Texture.class));
        second01.setVisible(true);
        second02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/1-2.png", Texture.class));
        second03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/2-2.png", Texture.class));
        second04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/3-2.png", Texture.class));
        second05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/4-2.png", Texture.class));
        second06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/5-2.png", Texture.class));
        second07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/6-2.png", Texture.class));
        second08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/7-2.png", Texture.class));
        second09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/8-2.png", Texture.class));
        second10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/9-2.png", Texture.class));

        third01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/0-3.png", Texture.class));
        third01.setVisible(true);
        third02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/1-3.png", Texture.class));
        third03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/2-3.png", Texture.class));
        third04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/3-3.png", Texture.class));
        third05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/4-3.png", Texture.class));
        third06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/5-3.png", Texture.class));
        third07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/6-3.png", Texture.class));
        third08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/7-3.png", Texture.class));
        third09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/8-3.png", Texture.class));
        third10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/9-3.png", Texture.class));

        fourth01 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/0-4.png", Texture.class));
        fourth01.setVisible(true);
        fourth02 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/1-4.png", Texture.class));
        fourth03 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/2-4.png", Texture.class));
        fourth04 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/3-4.png", Texture.class));
        fourth05 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/4-4.png", Texture.class));
        fourth06 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/5-4.png", Texture.class));
        fourth07 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/6-4.png", Texture.class));
        fourth08 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/7-4.png", Texture.class));
        fourth09 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/8-4.png", Texture.class));
        fourth10 = new Cipher(ZombieQuestGame.getInstance().getManager().get("data/level9/cipher2/9-4.png", Texture.class));

        // Adding in this order makes list index n match the "n-" texture. For example,
        // firstLine.get(2) is first03, built from "2-1", which is the index the check in act
        // requires for the first column.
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

        // The listeners have to exist before FinalLayer is created at the end of this constructor,
        // because FinalLayer reads these fields when it attaches them to the column areas.
        clickListener01 = new LockListener(firstLine);
        clickListener02 = new LockListener(secondLine);
        clickListener03 = new LockListener(thirdLine);
        clickListener04 = new LockListener(fourthLine);

        // The order of adding sets the drawing order: background, then the forty column images,
        // then the back buttons, then the invisible FinalLayer on top, which scene2d hit-tests
        // first.
        addActor(backGround);

        for (Iterator<Cipher> iterator = firstLine.iterator(); iterator.hasNext(); ) {
            addActor(iterator.next());
        }

        for (Iterator<Cipher> iterator = secondLine.iterator(); iterator.hasNext(); ) {
            addActor(iterator.next());
        }

        for (Iterator<Cipher> iterator = thirdLine.iterator(); iterator.hasNext(); ) {
            addActor(iterator.next());
        }

        for (Iterator<Cipher> iterator = fourthLine.iterator(); iterator.hasNext(); ) {
            addActor(iterator.next());
        }

        addActor(backButtons);
        addActor(new FinalLayer());
    }

    /**
     * Holds only invisible hit regions. scene2d hit-tests later children first, so the four column
     * areas, added last, take clicks ahead of the large region they lie inside.
     */
    private class FinalLayer extends Group {

        private Actor first = new Actor();
        private Actor sec;
        private Actor firstArea;
        private Actor secondArea;
        private Actor thirdArea;
        private Actor fourthArea;

        public FinalLayer() {

            // Covers x 0–719, y 0–425, and with sec at x 719–800, y 81–425 it only closes an open
            // inventory; the uncovered strip below y 81 at the right edge lets touches reach lower
            // actors.
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel9Items.getInventory().isOpen()) {
                        AllLevel9Items.getInventory().getAnimatedActor().hide();
                        AllLevel9Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            firstArea = new Actor();
            // Each column area is 51 wide, starting at x 342, 401, 462 and 523. A click in a gap
            // between them, such as x 395, falls to first and only closes an open inventory.
            firstArea.setBounds(342, 109, 51, 225);
            firstArea.addListener(clickListener01);

            secondArea = new Actor();
            secondArea.setBounds(401, 110, 51, 225);
            secondArea.addListener(clickListener02);

            thirdArea = new Actor();
            thirdArea.setBounds(462, 110, 51, 228);
            thirdArea.addListener(clickListener03);

            fourthArea = new Actor();
            fourthArea.setBounds(523, 110, 51, 228);
            fourthArea.addListener(clickListener04);

            addActor(first);
            addActor(sec);
            addActor(firstArea);
            addActor(secondArea);
            addActor(thirdArea);
            addActor(fourthArea);
        }
    }

}

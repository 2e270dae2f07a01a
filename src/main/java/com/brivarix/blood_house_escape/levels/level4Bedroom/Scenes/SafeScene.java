/*
 * Builds the bedroom safe close-up as a scene2d group. A keypad layer collects digit clicks into a
 * string. When that string equals the safe code, it swaps the closed-safe background for the open
 * one, reveals a figure and a pickup layer, and tells the main and painting scenes to show the
 * safe opened. Clicking the figure hides it and shows a pickup window; touching that window puts a
 * "bigFigure" item in the inventory. The keypad and pickup layers are inner classes that read and
 * change the outer scene's images directly, and every click in them first closes the inventory if
 * it is open.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SafeScene extends Group
{

    private Image backGround;
    private Image backGround2;
    private Image figure;
    private BackButtons backButtons;
    private Safe safe;
    private FinalLayer finalLayer;

    /**
     * Queues every texture the scene and its pickup need, then blocks on finishLoading, so the
     * AssetManager get calls in the constructor and in the figure click handler find them already
     * loaded.
     */
    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/8.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/8-1.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/8-2.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/obj1.png", Texture.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }


    public SafeScene()
    {
        loadTextures();
        // The scene starts hidden and fully transparent, so code that shows it must both make it
        // visible and raise its alpha.
        this.setVisible(false);
        addAction(Actions.alpha(0));
        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/8.jpg", Texture.class));
        backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/8-1.jpg", Texture.class));
        // The open-safe background and the figure stay hidden until checkPass accepts the code.
        backGround2.setVisible(false);
        figure = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/8-2.png", Texture.class));
        figure.setVisible(false);


        backButtons = new BackButtons();
        // Leaving this close-up returns to the painting view, not to the main room.
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel4Items.backFromSafeToPainting();
                super.clicked(event, x, y);
            }
        });

        safe = new Safe();

        finalLayer = new FinalLayer();
        // The pickup layer stays hidden until the safe opens, so its figure click area can't be
        // hit before then.
        finalLayer.setVisible(false);


        // The order of addActor sets both drawing and hit order: later children draw on top and
        // receive touches first, so the keypad layer takes touches before the back button wherever
        // they overlap.
        addActor(backGround);
        addActor(backGround2);
        addActor(figure);
        addActor(backButtons);
        addActor(safe);
        addActor(finalLayer);
    }

    /**
     * Frees the generator and font that the Safe constructor creates and stores in the outer
     * fields; after this the keypad label's font can no longer be drawn.
     */
    public void disposeFonts() {
        freeTypeFontGenerator.dispose();
        bitmapFont.dispose();
    }

    /**
     * These are assigned inside the Safe constructor, which can write them because the inner class
     * shares this instance's fields.
     */
    private FreeTypeFontGenerator freeTypeFontGenerator;
    private BitmapFont bitmapFont ;

    /**
     * Keypad layer. The digits entered are kept only in clickedNumber, and a label rereads that
     * string every frame to display it.
     */
    class Safe extends Group {
        /**
         * Digits entered so far, in click order; checkPass resets it to empty once it reaches
         * seven characters without a match.
         */
        String clickedNumber = "";
        private  Actor first, sec, num1, num2, num3, num4, num5, num6, num7, num8, num9, num0;

        public Safe()
        {
            // first and sec are invisible click catchers. Together they cover x 0 to 800, except
            // the corner right of x 719 and below y 81. A touch on them does nothing except close
            // an open inventory.
            first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            // The generator and font go into the outer fields so that disposeFonts can free them;
            // size 34 sets the pixel size of the generated glyphs.
            freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data\\level4\\fonts\\digital-7.ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            freeTypeFontParameter.size = 34;
            bitmapFont = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
            Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.BLACK);
            // Overriding act copies clickedNumber into the label on every frame, so the digit
            // handlers only need to change the string.
            Label label = new Label("", labelStyle) {
                @Override
                public void act(float delta) {
                    setText(clickedNumber);
                    super.act(delta);
                }
            };

            label.setPosition(448, 280);

            // Each key is an invisible 33 by 33 actor. The row at y 141 holds 1 to 5, and the row
            // at y 176 or 177 holds 6 to 9 and then 0, with x steps of about 34.
            num1 = new Actor();
            num1.setBounds(415, 141, 33, 33);
            num1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Each key appends its digit and calls checkPass at once, so a match is caught
                    // on the sixth digit without any confirm key.
                    clickedNumber += "1";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num2 = new Actor();
            num2.setBounds(451, 141, 33, 33);
            num2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "2";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num3 = new Actor();
            num3.setBounds(486, 141, 33, 33);
            num3.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "3";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num4 = new Actor();
            num4.setBounds(520, 141, 33, 33);
            num4.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "4";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num5 = new Actor();
            num5.setBounds(554, 141, 33, 33);
            num5.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "5";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num6 = new Actor();
            num6.setBounds(417, 176, 33, 33);
            num6.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "6";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num7 = new Actor();
            num7.setBounds(451, 177, 33, 33);
            num7.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "7";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num8 = new Actor();
            num8.setBounds(486, 177, 33, 33);
            num8.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "8";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num9 = new Actor();
            num9.setBounds(520, 177, 33, 33);
            num9.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "9";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            num0 = new Actor();
            num0.setBounds(554, 177, 33, 33);
            num0.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clickedNumber += "0";
                    checkPass();
                    super.clicked(event, x, y);
                }
            });

            // The catchers go in before the keys, so the keys, added later, get the touches that
            // fall inside first's area.
            addActor(first);
            addActor(sec);
            addActor(num1);
            addActor(num2);
            addActor(num3);
            addActor(num4);
            addActor(num5);
            addActor(num6);
            addActor(num7);
            addActor(num8);
            addActor(num9);
            addActor(num0);

            addActor(label);
        }

        // Opens the safe on the right code; a seventh digit clears the entry
        final void checkPass()
        {
            // Only an exact match of the whole entry opens the safe, so a wrong leading digit
            // spoils the attempt. For example, typing 1 and then the six code digits builds a
            // seven-character string that never matches and is cleared.
            if (clickedNumber.equals("230719")) {
                backGround.setVisible(false);
                backGround2.setVisible(true);
                figure.setVisible(true);
                // Hiding the keypad stops any further digit input. The outer field safe is already
                // assigned here, because clicks can only arrive after the SafeScene constructor
                // has returned.
                safe.setVisible(false);
                finalLayer.setVisible(true);
                // The main and painting scenes are told as well, so their own views show the safe
                // open.
                AllLevel4Items.getMainScene().changeOpenedSafeVisible();
                AllLevel4Items.getPaintingScene().changeOpenedSafeVisible();
                System.out.println("bingo");
            }
            else if (clickedNumber.length() == 7)
                clickedNumber = "";
        }
    }
    /**
     * Pickup layer, shown once the safe opens. It repeats the two inventory-closing catchers and
     * adds one click area over the figure.
     */
    private class FinalLayer extends Group {
        private Actor figureArea;
        private Actor first, sec;

        public FinalLayer()
        {
            first = new Actor();
            first.setBounds(0, 0, 719, 425);
            first.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });
            sec = new Actor();
            sec.setBounds(719, 81, 81, 344);
            sec.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }
                    super.clicked(event, x, y);
                }
            });

            // An 80 by 80 area at (417, 81). Clicking it hides both the area and the figure image,
            // so the pickup can start only once.
            figureArea = new Actor();
            figureArea.setBounds(417, 81, 80, 80);
            figureArea.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (AllLevel4Items.getInventory().isOpen()) {
                        AllLevel4Items.getInventory().getAnimatedActor().hide();
                        AllLevel4Items.getInventory().setClosed();
                    }

                    figureArea.setVisible(false);
                    figure.setVisible(false);

                    // Declared final so the touch listener below can capture it; it is the obj1
                    // texture queued in loadTextures.
                    final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/obj1.png");

                    PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);

                    // The figure enters the inventory when the pickup window is touched, not when
                    // the figure area is clicked.
                    pickUpItemWindow.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (AllLevel4Items.getInventory().isOpen()) {
                                AllLevel4Items.getInventory().getAnimatedActor().hide();
                                AllLevel4Items.getInventory().setClosed();
                            }

                            Inventory.Slots.addSlot("bigFigure", texture);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });

                    // The window is added to this layer last, so it draws and takes touches above
                    // the catchers.
                    addActor(pickUpItemWindow);

                    super.clicked(event, x, y);
                }
            });

            addActor(first);
            addActor(sec);
            addActor(figureArea);
        }

    }

}

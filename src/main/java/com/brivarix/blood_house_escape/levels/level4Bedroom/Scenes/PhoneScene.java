/*
 * Shows a phone keypad on which the player dials a code. The constructor blocks until the
 * background and two sounds are loaded, then stacks the background, the back button and
 * PhoneLayer. PhoneLayer's ten invisible key areas append digits to clickedNumber. After each
 * digit, checkNumber either accepts the code, which hides the keypad and makes the display blink a
 * new number, or clears the entry once it reaches seven digits. The font created in PhoneLayer is
 * released through disposeFonts.
 */
package com.brivarix.blood_house_escape.levels.level4Bedroom.Scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.levels.level4Bedroom.AllLevel4Items;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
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

public class PhoneScene extends Group {

    private Image backGround;
    private BackButtons backButtons;
    /**
     * Both are created in PhoneLayer's constructor and freed by disposeFonts, which reaches them
     * through these outer fields.
     */
    private FreeTypeFontGenerator freeTypeFontGenerator;
    private BitmapFont bitmapFont;
    Sound phone1, phone2;

    public PhoneScene() {
        loadTextures();

        // Starts hidden and, from the first act, fully transparent, as in PaintingScene.
        setVisible(false);
        addAction(Actions.alpha(0f, 0f));

        // These are fetched after loadTextures has blocked until both sounds are loaded.
        phone1 = ZombieQuestGame.getInstance().getManager().get("data/sounds/phone1.mp3", Sound.class);
        phone2 = ZombieQuestGame.getInstance().getManager().get("data/sounds/phone2.mp3", Sound.class);

        backButtons = new BackButtons();
        backButtons.findActor("backArea").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AllLevel4Items.backFromPhoneToTable();
                super.clicked(event, x, y);
            }
        });

        backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level4/bedroom/6.jpg", Texture.class));

        addActor(backGround);
        addActor(backButtons);
        addActor(new PhoneLayer());
    }

    private void loadTextures() {
        ZombieQuestGame.getInstance().getManager().load("data/level4/bedroom/6.jpg", Texture.class);
        ZombieQuestGame.getInstance().getManager().load("data/sounds/phone1.mp3", Sound.class);
        ZombieQuestGame.getInstance().getManager().load("data/sounds/phone2.mp3", Sound.class);
        ZombieQuestGame.getInstance().getManager().finishLoading();
    }

    class PhoneLayer extends Group {

        private Label label;
        private Actor first = new Actor();
        private Actor sec, num0, num1, num2, num3, num4, num5, num6, num7, num8, num9;
        private Group numbers;
        /**
         * Holds the digits typed so far. The key listeners and checkNumber write it, and the label
         * copies it on every act.
         */
        String clickedNumber = "";
        private boolean numberIsRight = false;
        /**
         * Counts act calls between blink toggles. It only advances once numberIsRight is set.
         */
        private int countFps = 0;

        public PhoneLayer() {
            // Covers the view the same way as in PaintingScene. first and sec leave the corner
            // right of x 719 and below y 81 open, so clicks there reach what lies beneath.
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
            //Initialize the fonts
            freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data\\level4\\fonts\\italic.ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // The size is in pixels. generateFont bakes a bitmap font at this size once, and the
            // label below uses it in black.
            fontParameter.size = 38;
            bitmapFont = freeTypeFontGenerator.generateFont(fontParameter);
            Label.LabelStyle style = new Label.LabelStyle(bitmapFont, Color.BLACK);

            label = new Label("", style) {
                // The text is refreshed from clickedNumber on every act, so changes made in
                // checkNumber show on the next frame. After a correct entry, visibility toggles
                // every 20 act calls. Group.act still reaches a hidden label, so it comes back on.
                // The count is of calls, not delta, so the blink rate follows the frame rate.
                public void act(float delta) {
                    setText(clickedNumber);
                    if (numberIsRight) {
                        countFps++;
                        if (countFps == 20) {
                            changeLabelVisible();
                            countFps = 0;
                        }
                    }
                    super.act(delta);
                }
            };

            // Places the label's bottom-left corner above the keypad, whose top row ends at y 220
            // plus 68, which is 288.
            label.setPosition(368, 376);

            // The keys form a phone layout: 1 to 3 at y 220, 4 to 6 at 146, 7 to 9 at 75, and 0
            // alone at 7, each 91 by 68. Every key plays phone1, appends its digit and calls
            // checkNumber.
            num1 = new Actor();
            num1.setBounds(298, 220, 91, 68);
            num1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "1";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num2 = new Actor();
            num2.setBounds(395, 220, 91, 68);
            num2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "2";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num3 = new Actor();
            num3.setBounds(496, 220, 91, 68);
            num3.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "3";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num4 = new Actor();
            num4.setBounds(298, 146, 91, 68);
            num4.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "4";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num5 = new Actor();
            num5.setBounds(397, 146, 91, 68);
            num5.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "5";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num6 = new Actor();
            num6.setBounds(498, 146, 91, 68);
            num6.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "6";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num7 = new Actor();
            num7.setBounds(294, 75, 91, 68);
            num7.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "7";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num8 = new Actor();
            num8.setBounds(398, 75, 91, 68);
            num8.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "8";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num9 = new Actor();
            num9.setBounds(499, 75, 91, 68);
            num9.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "9";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });
            num0 = new Actor();
            num0.setBounds(397, 7, 91, 68);
            num0.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    phone1.play();
                    clickedNumber += "0";
                    checkNumber();
                    super.clicked(event, x, y);
                }
            });

            // All the keys share one group, so checkNumber can disable the whole keypad with a
            // single setVisible(false).
            numbers = new Group();

            numbers.addActor(num0);
            numbers.addActor(num1);
            numbers.addActor(num2);
            numbers.addActor(num3);
            numbers.addActor(num4);
            numbers.addActor(num5);
            numbers.addActor(num6);
            numbers.addActor(num7);
            numbers.addActor(num8);
            numbers.addActor(num9);

            addActor(first);
            addActor(sec);
            addActor(label);
            addActor(numbers);

        }

        /**
         * Runs after each appended digit and compares the whole string, so a match needs exactly
         * those six digits typed from an empty entry. A wrong entry is only cleared when it
         * reaches seven digits. For example, after 156712 the display keeps six digits, and
         * pressing 8 makes 1567128, which is emptied. On a match the keypad is hidden so no more
         * digits arrive, and the blink starts.
         */
        final void checkNumber() {
            if (clickedNumber.equals("567128")) {
                System.out.println("bingo");
                numbers.setVisible(false);
                numberIsRight = true;
                // The label copies clickedNumber on its next act, so this text replaces the typed
                // code on screen and then blinks.
                clickedNumber = "230719";
            } else {
                if (clickedNumber.length() == 7) {
                    clickedNumber = "";
                }
            }
        }

        private void changeLabelVisible() {
            // Flips the label's visibility. The label's act calls it every 20 calls once the code
            // is right.
            if (label.isVisible()) label.setVisible(false);
            else label.setVisible(true);
        }

    }

    /**
     * Frees the generator and the font made in PhoneLayer. The label still draws with bitmapFont,
     * so the scene must not be drawn after this call.
     */
    public void disposeFonts() {
        freeTypeFontGenerator.dispose();
        bitmapFont.dispose();
    }
}

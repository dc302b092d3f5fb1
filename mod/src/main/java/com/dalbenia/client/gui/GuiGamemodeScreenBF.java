/*
 * Builds and draws the client HUD for the team game mode sent in a game-info packet with id 10.
 * The constructor parses the packet's gamemode string into a mode letter, a display name and team
 * names. It turns the objective strings into team-score and capture-point entries, then calls
 * calcSquads to group team members by squad and fill playersShowTag, the names that count as the
 * own team. draw paints the mode name, the timer and every objective on the status screen;
 * renderObjectives places capture-point labels in the world. drawScoreboard splits the stored
 * score packet into own and enemy columns using playersShowTag, and tick drops the shared static
 * vehiclepacket once the player leaves the matching vehicle.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.driveables.EntitySeat;
import com.dalbenia.client.ClientUtils;
import com.dalbenia.network.PacketBattlefieldScore;
import com.dalbenia.network.PacketBattlefieldVehicle;
import com.dalbenia.network.PacketGameInfo;
import com.dalbenia.network.PacketHud;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

public class GuiGamemodeScreenBF extends GuiGamemodeScreen {
    /**
     * Shared by all screen instances; tick keeps it only while the local player sits in a seat
     * whose vehicle entity ID equals its entityId.
     */
    public static PacketBattlefieldVehicle vehiclepacket;
    /**
     * Last score packet; the constructor takes it from the previous BF screen, so a new info
     * packet does not empty the scoreboard.
     */
    public PacketBattlefieldScore stats;
    private ResourceLocation scoreboardResource = new ResourceLocation("mcb", "gui/bf_scoreboard.png");
    /**
     * Gamemode letter, taken from the first character of the gamemode string: 'D' or 'C'.
     */
    char game;
    public int remainingTicks;
    private String gamemode;
    public String[] teamNames;
    public ArrayList<Objective> objectives;
    public ArrayList<String> extraSpawns;
    short teamID;
    /**
     * Entries in team start with a one-character squad digit before the name; entries in squad
     * have a two-character prefix whose first character is the squad digit.
     */
    public ArrayList<String> team, squad;
    /**
     * Indexed by squad digit 0..9; a slot stays null when that squad has no members.
     */
    ArrayList<String>[] squads;
    ArrayList<Boolean> lockedSquads;
    ArrayList<String> spawns;
    /**
     * Squad digit of the local player, or 9 when the player is not in squad or the prefix is not a
     * digit.
     */
    int ownSquadId;
    public boolean nosquad;
    /**
     * Number of non-null squads slots; calcSquads adds to it without resetting it first.
     */
    public int squadCount;

    public GuiGamemodeScreenBF(PacketGameInfo message) {
        super(message);
        // Only id 10 fills these fields; for any other id they keep their defaults.
        if (id == 10) {
            this.remainingTicks = message.remainingTicks;
            this.game = message.gamemode.charAt(0);
            // The string is the mode letter, the display name, a dot, then dot-separated team
            // names: for "CConquest.Red.Blue" game is 'C', gamemode is "Conquest", and the offset
            // 8+2 = 10 skips the letter, the name and the dot to give teamNames {"Red", "Blue"}.
            this.gamemode = message.gamemode.substring(1).split("\\.")[0];
            this.teamNames = message.gamemode.substring(gamemode.length() + 2).split("\\.");
            this.team = message.team;
            this.squad = message.squad;
            this.teamID = message.teamID;
            this.lockedSquads = message.lockedSquads;
            this.nosquad = message.noSquad;
            this.spawns = message.spawns;
            this.objectives = new ArrayList<>();
            // 'D': team scores only; 'C': two team scores followed by capture points
            if (game == 'D') {
                for (short i = 0; i < message.objectives.size(); i++) {
                    ObjectiveDM o = new ObjectiveDM();
                    // Each entry reads "current/maximum", so "120/300" gives min 120 and max 300;
                    // a non-numeric part makes parseInt throw out of the constructor.
                    o.min = Integer.parseInt(message.objectives.get(i).split("/")[0]);
                    o.max = Integer.parseInt(message.objectives.get(i).split("/")[1]);
                    this.objectives.add(o);
                }
            } else if (game == 'C') {
                for (short i = 0; i < message.objectives.size(); i++) {
                    if (i <= 1) {
                        ObjectiveDM o = new ObjectiveDM();
                        o.min = Integer.parseInt(message.objectives.get(i).split("/")[0]);
                        o.max = Integer.parseInt(message.objectives.get(i).split("/")[1]);
                        this.objectives.add(o);
                    } else {
                        ObjectiveCQ o = new ObjectiveCQ();
                        // Capture points are lettered by position, so the third objective is A;
                        // the letter string covers 16 points.
                        o.name = "ABCDEFGHIJKLMNOP".charAt(i - 2);
                        // A capture string is read one character at a time: owner digit, then
                        // status digit minus one (0..2 becomes -1..1), then 'w' for the white
                        // flash; "12w" gives owner 1, status 1 and white true.
                        o.owner = Short.parseShort(message.objectives.get(i).split("")[0]);
                        o.status = (short) (Short.parseShort(message.objectives.get(i).split("")[1]) - 1);
                        o.white = message.objectives.get(i).split("")[2].equals("w");
                        this.objectives.add(o);
                    }
                }
            }
            // playersShowTag is already an empty list here, because field initializers run after
            // super returns and before the rest of the constructor body.
            calcSquads();
            this.extraSpawns = message.extraSpawns;
            if (GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF)
                this.stats = ((GuiGamemodeScreenBF) GuiStatus.gamemodeScreen).stats;
        }
    }

    /*
     * Names of the squad and team members, i.e. the players listed on the own team's side
     */
    public ArrayList<String> playersShowTag = new ArrayList<>();

    /**
     * Capture points start at objective index 2; renderHud gets the index minus 2, which is the
     * matching entry in the spawn packet's objective positions.
     */
    public void renderObjectives() {
        if (objectives != null && objectives.size() > 2) {
            for (int i = 2; i < objectives.size(); i++) {
                if (objectives.get(i) instanceof ObjectiveCQ) {
                    ((ObjectiveCQ) objectives.get(i)).renderHud(i - 2);
                }
            }
        }
    }

    @Override
    public void tick() {
        // Clear the vehicle data once the player is not seated or sits in a different vehicle, so
        // draw never shows it for the wrong entity.
        if (vehiclepacket != null) {
            if (Minecraft.func_71410_x().field_71439_g == null
                    || !(Minecraft.func_71410_x().field_71439_g.field_70154_o instanceof EntitySeat)) {
                vehiclepacket = null;
                return;
            } else if (((EntitySeat) Minecraft.func_71410_x().field_71439_g.field_70154_o).driveable == null
                    || ((EntitySeat) Minecraft.func_71410_x().field_71439_g
                            .field_70154_o).driveable.func_145782_y() != vehiclepacket.entityId) {
                vehiclepacket = null;
                return;
            }
            vehiclepacket.tick();
        }
    }

    /**
     * Without a local player there is no name to compare rows against, so nothing is drawn.
     */
    public void drawScoreboard(ScaledResolution resolution, float partialTicks) {
        if (Minecraft.func_71410_x() == null || (Minecraft.func_71410_x().field_71439_g == null)) {
            return;
        }

        GL11.glColor3f(1.0F, 1.0F, 1.0F);

        ArrayList<PacketBattlefieldScore.BattlefieldPlayerStat> team0 = new ArrayList<>();
        ArrayList<PacketBattlefieldScore.BattlefieldPlayerStat> team1 = new ArrayList<>();

        // Players in playersShowTag go to the left column and get a row type: 2 for the local
        // player, 1 for a squad member, 0 for other team members; enemy entries keep the type they
        // arrived with.
        for (PacketBattlefieldScore.BattlefieldPlayerStat p : stats.players) {
            if (playersShowTag.contains(p.name)) {
                if (Minecraft.func_71410_x().field_71439_g.getDisplayNameString().equalsIgnoreCase(p.name)) {
                    p.type = 2;
                } else {
                    boolean squad = false;
                    for (String s : this.squad) {
                        // Squad entries carry a two-character prefix before the name; case is
                        // ignored.
                        if (s.substring(2).equalsIgnoreCase(p.name)) {
                            squad = true;
                        }
                    }
                    p.type = squad ? 1 : 0;
                }

                team0.add(p);
            } else {
                team1.add(p);
            }
        }
        Collections.sort(team0);
        Collections.sort(team1);

        // Two 220-pixel columns and a 1-pixel gap make 441; the height is a 16-pixel header plus
        // 12 per row of the longer team, so 5 players give 76, and the board is centered on the
        // scaled screen.
        int maxPlayers = Math.max(team0.size(), team1.size());
        int w = 441;
        int h = 16 + 12 * maxPlayers;
        int oX = (resolution.func_78326_a() - w) / 2;
        int oY = (resolution.func_78328_b() - h) / 2;

        Minecraft.func_71410_x().field_71446_o.func_110577_a(scoreboardResource);
        // The two header strips come from rows 0 and 16 of the 220x78 scoreboard texture, one
        // strip per column.
        Gui.func_146110_a(oX, oY, 0, 0, 220, 16, 220, 78);
        Gui.func_146110_a(oX + 220 + 1, oY, 0, 16, 220, 16, 220, 78);

        for (int i = 0; i < 2; i++) {
            // The left column always names the own team: with teamID 1, i=0 picks teamNames[1] and
            // i=1 picks teamNames[0].
            String team = teamNames[i == teamID ? 0 : 1];
            Minecraft.func_71410_x().field_71466_p.func_78276_b("TEAM " + team, oX + 5 + 221 * i, oY + 4, 16777215);
            Minecraft.func_71410_x().field_71466_p.func_78276_b("K", oX + 140 + 221 * i, oY + 4, 16777215);
            Minecraft.func_71410_x().field_71466_p.func_78276_b("D", oX + 160 + 221 * i, oY + 4, 16777215);
            Minecraft.func_71410_x().field_71466_p.func_78276_b("SCORE", oX + 180 + 221 * i, oY + 4, 16777215);
        }

        GL11.glColor3f(1.0F, 1.0F, 1.0F);

        // Bind the scoreboard texture again, because the font renderer binds its own texture while
        // drawing the headers.
        Minecraft.func_71410_x().field_71446_o.func_110577_a(scoreboardResource);
        oY += 17;

        // Row backgrounds are drawn with blending on; all text follows in a second pass without
        // blending, so it sits on top of every background.
        GL11.glEnable(GL11.GL_BLEND);

        drawScoreboardList(team0, false, oX, oY);
        drawScoreboardList(team1, false, oX + 220 + 1, oY);

        GL11.glDisable(GL11.GL_BLEND);

        drawScoreboardList(team0, true, oX, oY);
        drawScoreboardList(team1, true, oX + 220 + 1, oY);
    }

    /**
     * Draws one column at 13 pixels per row: with foreground false the backgrounds and level
     * icons, with true the rank, level, name, kills, deaths and score.
     */
    private void drawScoreboardList(ArrayList<PacketBattlefieldScore.BattlefieldPlayerStat> team, boolean foreground,
            int x, int y) {
        for (int i = 0; i < team.size(); ++i) {
            PacketBattlefieldScore.BattlefieldPlayerStat p = team.get(i);
            if (foreground) {
                // The local player's row (type 2) uses black text; all others use white.
                int col = (p.type == 2) ? 0 : 0x00FFFFFF;
                Minecraft.func_71410_x().field_71466_p.func_78276_b(p.name, x + 40, y + 13 * i + 2, col);
                Minecraft.func_71410_x().field_71466_p.func_78276_b((i + 1) + "", x + 2, y + 13 * i + 2, col);
                Minecraft.func_71410_x().field_71466_p.func_78276_b(p.lvl + "", x + 21, y + 13 * i + 2, 0x00FEE758);
                Minecraft.func_71410_x().field_71466_p.func_78276_b(p.kills + "", x + 140, y + 13 * i + 2, col);
                Minecraft.func_71410_x().field_71466_p.func_78276_b(p.deaths + "", x + 160, y + 13 * i + 2, col);
                Minecraft.func_71410_x().field_71466_p.func_78276_b(p.xp + "", x + 180, y + 13 * i + 2, col);
            } else {
                // The background comes from a texture row chosen by type: 32, 44 or 56 for type 0,
                // 1 or 2.
                Gui.func_146110_a(x, y + 13 * i, 0, 32 + p.type * 12, 220, 12, 220, 78);
                GL11.glColor3f(1.0F * 0.99F, 1.0F * 0.85F, 1.0F * 0.3F);
                // Levels 0-49 use icon column 0, 50-99 column 9, and 100 and up column 18, tinted
                // gold; the color is reset after the icon so later quads are not tinted.
                Gui.func_146110_a(x + 10, y + 13 * i + 1, Math.min(2, p.lvl / 50) * 9,
                        68, 9, 10, 220, 78);
                GL11.glColor3f(1.0F, 1.0F, 1.0F);
            }
        }
    }

    abstract class Objective {
        abstract void draw(GuiStatus guiStatus, int width, int height, int start, FontRenderer fontRenderer, int i);
    }

    /**
     * Team score shown as current/maximum; its list index i is also the team index.
     */
    class ObjectiveDM extends Objective {
        int min, max;

        @Override
        void draw(GuiStatus guiStatus, int width, int height, int start, FontRenderer fontRenderer, int i) {
            String team = teamNames[i];
            // Own team in blue, the other in red; the team name is right-aligned just left of the
            // score text.
            int col = i == teamID ? 0x2E64FE : 0xFE2E2E;
            String s = min + "/" + max;
            int wd = fontRenderer.func_78256_a(team);
            int wd2 = fontRenderer.func_78256_a(s);
            guiStatus.func_73731_b(fontRenderer, team, width - wd - 3 - wd2 - 4, start, col);
            guiStatus.func_73731_b(fontRenderer, s, width - wd2 - 3, start, 0xFFFFFF);
        }
    }

    /**
     * Capture point: owner 1 is neutral, owner 0 and 2 belong to teams 0 and 1, and a non-zero
     * status makes the letter blink.
     */
    class ObjectiveCQ extends Objective {
        /**
         * Objective's name
         */
        char name;
        short status, owner;
        /**
         * Flashes white
         */
        public boolean white;

        @Override
        void draw(GuiStatus guiStatus, int width, int height, int start, FontRenderer fontRenderer, int i) {
            // Neutral points are grey; owned points are blue when the owner matches the local team
            // (owner 0 with teamID 0, owner 2 with teamID 1) and red otherwise.
            int col = owner == 1 ? 0xeeeeee
                    : (owner == teamID && owner == 0) || (owner == 2 && teamID == 1) ? 0x2E64FE : 0xFE2E2E;
            // A neutral point with non-zero status takes its color from status and teamID, and
            // white inverts which combination gives blue.
            if (owner == 1 && status != 0)
                col = (white ? (((status == 1 && teamID == 0) || (status == -1 && teamID == 1)))
                        : ((status == 1 && teamID == 1) || (status == -1 && teamID == 0))) ? 0x2E64FE : 0xFE2E2E;
            // Letters are right-aligned 17 pixels apart: with 5 objectives, index 4 gives x 1 and
            // is drawn at width-12, and index 2 at width-46.
            int x = objectives.size() - i;
            boolean flicker = status != 0;
            // In each 30-tick cycle a white point shows white for 15 ticks, while a blinking
            // non-white point is skipped for 16 ticks (remainders 0..15).
            if (white && ((Minecraft.func_71410_x().field_71439_g.field_70173_aa % 30) < 15))
                col = 0xFFFFFF;
            if (flicker && !(white) && (Minecraft.func_71410_x().field_71439_g.field_70173_aa % 30) <= 15)
                return;
            guiStatus.func_73732_a(fontRenderer, "[" + name + "]", width - x * 17 + 5, start, col);
        }

        /**
         * Places the point's label in the world at entry id of the spawn packet's positions; it is
         * skipped when that entry is missing or a server HUD item with id 41 already shows the
         * same label.
         */
        public void renderHud(int id) {
            if (GuiSpawnBF.packet == null || GuiSpawnBF.packet.objectivePos == null
                    || GuiSpawnBF.packet.objectivePos.size() <= id)
                return;

            for (PacketHud h : GuiStatus.serverHuds) {
                if (h.id == 41) {
                    if ((h.text.equals("[" + name + "]")))
                        return;
                }
            }

            BlockPos b = GuiSpawnBF.packet.objectivePos.get(id);
            Vec3 t = new Vec3(b.func_177958_n(), b.func_177956_o(), b.func_177952_p());

            Vec3 v = Minecraft.func_71410_x().func_175606_aa().func_174791_d();
            // d is the true distance from the view entity; beyond 10 blocks the label sits at a
            // tenth of it clamped to 10..25, so d 50 places it at 10, d 150 at 15 and d 400 at 25,
            // while the text still shows d.
            double d = t.func_72438_d(v);

            double d2 = d;
            if (d2 > 10.0D) {
                d2 = Math.max(10.0D, Math.min(0.1D * d2, 25.0D));
            }
            // The position is relative to the view entity: the direction to the point scaled to
            // d2.
            t = t.func_178786_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
            t = t.func_72432_b();
            t = new Vec3(t.field_72450_a * d2, t.field_72448_b * d2, t.field_72449_c * d2);
            int col = owner == 1 ? 0xeeeeee
                    : (owner == teamID && owner == 0) || (owner == 2 && teamID == 1) ? 0x2E64FE : 0xFE2E2E;
            if (owner == 1 && status != 0)
                col = (white ? (((status == 1 && teamID == 0) || (status == -1 && teamID == 1)))
                        : ((status == 1 && teamID == 1) || (status == -1 && teamID == 0))) ? 0x2E64FE : 0xFE2E2E;
            boolean flicker = status != 0;
            // Same blinking as draw but on a 20-tick cycle: white for 10 ticks, hidden for 11.
            if (white && ((Minecraft.func_71410_x().field_71439_g.field_70173_aa % 20) < 10))
                col = 0xFFFFFF;
            if (flicker && !(white) && (Minecraft.func_71410_x().field_71439_g.field_70173_aa % 20) <= 10)
                return;
            ClientUtils.renderCustomTag("[" + name + "]", ((int) d) + "", t.field_72450_a, t.field_72448_b,
                    t.field_72449_c, col, 4.10F);
        }
    }

    /**
     * Adds the mode name, the timer, the objectives and the vehicle HUD after the base screen's
     * drawing, starting at y 66.
     */
    @Override
    public void draw(GuiStatus guiStatus, int width, int height) {
        super.draw(guiStatus, width, height);
        int startHeight = 66;
        if (id == 10) {
            FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
            // At 20 ticks per second, 1500 ticks are 75 seconds and show as "01:15".
            int m = this.remainingTicks / 20 / 60;
            String min = m > 9 ? "" + m : "0" + m;
            int s = this.remainingTicks / 20 % 60;
            String sec = s > 9 ? "" + s : "0" + s;
            String text = min + ":" + sec;
            // gamemode name
            int wd = fontRenderer.func_78256_a(gamemode);
            guiStatus.func_73731_b(fontRenderer, gamemode, width - wd - 5, startHeight, 0x3adf00);
            // timer
            float sc = 0.8F;
            float sc1 = 1.0F / sc;
            // The timer is drawn at 0.8 scale, so its coordinates are multiplied by 1.25 to land
            // in screen space; scaling by 1.25 afterwards restores the matrix for the objectives.
            GL11.glScalef(sc, sc, sc);
            int wd2 = fontRenderer.func_78256_a(text);
            // White above 60 seconds, yellow above 10, red otherwise.
            guiStatus.func_73731_b(fontRenderer, text, (int) (width * sc1 - wd2 - 10),
                    (int) (startHeight * sc1 + 13),
                    this.remainingTicks / 20 > 60 ? 0xFFFFFF
                            : (this.remainingTicks / 20 > 10 ? 0xe5ed5a : 0xff3321));
            GL11.glScaled(sc1, sc1, sc1);
            // objectives
            for (int i = 0; i < this.objectives.size(); i++) {
                // The two team scores go on rows start+20 and start+30; every capture point shares
                // row start+43 and spreads sideways.
                this.objectives.get(i).draw(guiStatus, width, height, startHeight + 20 + (i > 1 ? 23 : 10 * i),
                        fontRenderer,
                        i);
            }
            if (vehiclepacket != null && Minecraft.func_71410_x().field_71439_g != null
                    && Minecraft.func_71410_x().field_71439_g.field_70154_o instanceof EntitySeat) {
                vehiclepacket.draw(this,
                        ((EntitySeat) Minecraft.func_71410_x().field_71439_g.field_70154_o).driveable, width, height);
            }
        }
    }

    /**
     * Fills squads and playersShowTag from team and squad and removes the local player from squad;
     * drawScoreboard depends on both results.
     */
    public void calcSquads() {
        ArrayList<String> members;
        squads = new ArrayList[10];
        int sq;
        String fullPlayerName = null;
        ownSquadId = 9;
        for (String s : squad) {
            // Exact, case-sensitive match on the local player's name; a non-digit prefix leaves
            // ownSquadId at 9.
            if (s.substring(2).equals(Minecraft.func_71410_x().field_71439_g.getDisplayNameString())) {
                try {
                    fullPlayerName = s;
                    ownSquadId = Integer.parseInt(s.substring(0, 1));
                } catch (Exception e) {
                }
            }
            // Every squad member, the local player included, counts as own team on the scoreboard.
            playersShowTag.add(s.substring(2));
        }
        for (int t = 0; t < 10; t++) {
            members = new ArrayList<String>();
            for (String s : team) {
                // Team entries whose prefix is not a digit fall into squad 9.
                sq = 9;
                try {
                    sq = Integer.parseInt(s.substring(0, 1));
                } catch (Exception e) {
                }
                if (sq == t)
                    members.add(s.substring(1));
            }
            // The own squad slot also takes every name from squad, read past the two-character
            // prefix.
            if (t == ownSquadId) {
                for (String s : squad)
                    members.add(s.substring(2));
            }
            if (!members.isEmpty()) {
                squads[t] = members;
                squadCount++;
            }
        }
        // Removing the local player's entry only after the loop keeps them in their own squad slot
        // but out of the squad list used by drawScoreboard.
        if (fullPlayerName != null)
            squad.remove(fullPlayerName);
        for (String s : team) {
            playersShowTag.add(s.substring(1));
        }
    }
}

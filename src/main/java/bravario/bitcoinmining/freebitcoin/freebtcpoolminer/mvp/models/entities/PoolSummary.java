/*
 * A mutable holder that groups pool members, achievements and a title. The setters replace whole
 * lists, and the getters return the stored references.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities;

import java.util.List;

public class PoolSummary {
    private List<PoolMember> members;
    private List<Achievement> achievements;
    private String title;

    public PoolSummary(List<PoolMember> members, List<Achievement> achievements, String title) {
        this.members = members;
        this.achievements = achievements;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PoolMember> getMembers() {
        return members;
    }

    public void setMembers(List<PoolMember> members) {
        this.members = members;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public PoolSummary() {
    }
}

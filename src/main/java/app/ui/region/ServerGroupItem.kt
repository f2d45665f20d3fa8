/*
 * Binds one server group to a region list row. It shows the group's icon and country, and lets the
 * row or the fold button flip a toggle state held by an attached listener. Tapping the radio
 * button hands a copy of the group to the callback. The radio button shows as selected when the
 * group's id matches the stored selected group id. Fold clicks do nothing until setToggleListener
 * has been called.
 */
package app.ui.region

import android.text.TextUtils
import android.view.View
import com.elrolix.nord.NordApp
import com.elrolix.nord.R
import com.elrolix.nord.databinding.ListItemCommonRegionBinding
import com.elrolix.nord.model.bean.ServerGroup
import com.elrolix.nord.utils.ServerLabelUtils
import usage.AdUsage

class ServerGroupItem(val serverGroup: ServerGroup, val onServerListener: (ServerGroup) -> Unit) : BindingItem<ListItemCommonRegionBinding>(), ToggleAware {

    /**
     * Null until setToggleListener runs, and every read then falls back to not toggled.
     */
    private var toggleListener: ToggleListener? = null

    override fun bindItem(viewBinding: ListItemCommonRegionBinding, position: Int) {
        with(viewBinding) {
            signIcon.visibility = View.GONE
            smartText.visibility = View.VISIBLE
            foldButton.visibility = View.VISIBLE
            foldButton.isSelected = toggleListener?.isToggled() ?: false
            foldButton.setOnClickListener {
                toggleListener?.onToggle()
                // Re-reads the state after onToggle, so the button shows whatever the listener now
                // reports.
                foldButton.isSelected = toggleListener?.isToggled() ?: false
            }
            root.setOnClickListener {
                toggleListener?.onToggle()
                foldButton.isSelected = toggleListener?.isToggled() ?: false
            }
            radioButton.setOnClickListener {
                // The callback receives a fresh ServerGroup rather than the instance bound to this
                // row.
                val group = copyServerGroup(serverGroup)
                onServerListener(group)
            }
            //加载iso
            ServerLabelUtils.loadIsoIcon(isoIcon, serverGroup.isoCode)
            regionName.text = serverGroup.country
            radioButton.isSelected = isLastShownServer()
        }
    }

    fun isLastShownServer(): Boolean {
        val lastShowServer = AdUsage.getSelectedGroupId(NordApp.getContext())
        // An empty or missing stored id means no row is selected, even a group whose own id is
        // empty.
        return !TextUtils.isEmpty(lastShowServer) && serverGroup.groupId == lastShowServer
    }

    fun copyServerGroup(source: ServerGroup): ServerGroup {
        // Only isoCode, groupId, desc and servers are carried over, so country and any other
        // fields keep the ServerGroup defaults.
        val serverGroup = ServerGroup()
        serverGroup.isoCode = source.isoCode
        serverGroup.groupId = source.groupId
        serverGroup.desc = source.desc
        serverGroup.servers = source.servers
        if (serverGroup.servers.size == 0) {
            serverGroup.servers = source.servers
        }
        return serverGroup
    }

    override fun getLayoutId(): Int = R.layout.list_item_common_region

    override fun createBinding(view: View): ListItemCommonRegionBinding {
        return ListItemCommonRegionBinding.bind(view)
    }

    override fun setToggleListener(onToggleListener: ToggleListener) {
        this.toggleListener = onToggleListener
    }

}

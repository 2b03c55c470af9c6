/*
 * Tracks system-agent operations delivered by polling and starts new ones through a local-script
 * handler. configurationChanged starts each non-null operation whose id is not yet in the status
 * map, after first marking it IN_PROGRESS. The script handler receives the same map, which lets it
 * record the final status. setLastUpdatedConfiguration copies every status into the outgoing
 * request and then drops SUCCESSFUL and FAILED entries, so each finished status is reported once.
 * An id removed this way would be treated as new if a later poll delivered it again.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript;

import com.fenvetra.ee.agent.systemagent.components.monitormanager.AgentMonitorManager;
import com.fenvetra.ee.agent.systemagent.runbook.localscript.requests.RunLocalScriptRequestHandler;
import com.fenvetra.ee.config.IConfigurationListener;
import com.fenvetra.ee.config.IConfigurationRequest;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.SystemAgentOperation;
import com.fenvetra.ee.controller.api.dto.runbook.RunLocalScriptOperation;
import com.fenvetra.ee.rest.controller.request.SystemAgentPollingConfigurationRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RunbookHandler implements IConfigurationListener
{
    private Map<Long, AppAgentOperationStatus> operationStatusMap = new HashMap<Long, AppAgentOperationStatus>();
    private RunLocalScriptRequestHandler runLocalScriptHandler;

    public RunbookHandler( String host, int port, String machineId, AgentMonitorManager agentMonitorManager )
    {
        this.runLocalScriptHandler = new RunLocalScriptRequestHandler( host, port, machineId, agentMonitorManager );
    }

    public void configurationChanged(IConfigurationRequest configRequest)
    {
        // Assumes the request is a SystemAgentPollingConfigurationRequest; any other type throws
        // ClassCastException.
        List<SystemAgentOperation> operationList = ((SystemAgentPollingConfigurationRequest)configRequest).getSystemAgentOperations();

        for (SystemAgentOperation operation : operationList)
        {
            if ( operation == null )
            {
                continue;
            }

            AppAgentOperationStatus status = operationStatusMap.get( operation.getId() );

            // A known id is skipped whatever its status, so an operation listed in consecutive
            // polls, or twice in one list, starts only once.
            if ( status == null )
            {
                addOperation( operation );
            }
        }
    }

    public void setLastUpdatedConfiguration(IConfigurationRequest configRequest)
    {
        // Snapshot of all statuses, including completed ones, to report to the controller
        Map<Long, AppAgentOperationStatus> statusUpdates = new HashMap<Long, AppAgentOperationStatus>();
        statusUpdates.putAll( operationStatusMap );

        Iterator<Map.Entry<Long, AppAgentOperationStatus>> iterator = operationStatusMap.entrySet().iterator();
        while ( iterator.hasNext() )
        {
            Map.Entry<Long, AppAgentOperationStatus> entry = iterator.next();
            AppAgentOperationStatus status = entry.getValue();
            // Entries with any other status, such as IN_PROGRESS, stay in the map and are reported
            // again on the next call.
            if ( status == AppAgentOperationStatus.SUCCESSFUL ||
                 status == AppAgentOperationStatus.FAILED )
            {
                iterator.remove();
            }
        }

        ((SystemAgentPollingConfigurationRequest)configRequest).setSystemAgentOperationStatus( statusUpdates );
    }

    private void addOperation( SystemAgentOperation operation )
    {
        // The entry is recorded before the handler runs, so a repeat of the same id is already
        // seen as known and the handler has an entry it can overwrite.
        operationStatusMap.put( operation.getId(), AppAgentOperationStatus.IN_PROGRESS );
        // Every polled operation is cast to RunLocalScriptOperation, so any other operation type
        // throws ClassCastException here.
        this.runLocalScriptHandler.handleOperation( (RunLocalScriptOperation)operation, operationStatusMap );
    }
}
